/*
 * Turns word lookups and bookmark changes into SQL on the words table of InitializeDB's database.
 * Searches and the bookmark list share one private query that maps each row to a Wordview in
 * case-insensitive alphabetical order, while bookmark and deleteBookmark set or clear status by
 * id.
 */
package net.zenreno.englishtobangladictionary.database

import net.zenreno.englishtobangladictionary.model.Wordview

/**
 * Reads and bookmarks the dictionary's entries. A bookmarked entry has the status "b".
 */
class MdictionaryDB(private val initializeDB: InitializeDB) {

    /** The entries whose English word begins with word, ignoring case, in alphabetical order. */
    fun getWords(word: String): List<Wordview> {
        // An empty prefix would match every row, because substr of length 0 gives '' and lower('')
        // is also ''.
        if (word.isEmpty()) {
            return ArrayList()
        }
        // ?1 binds word to both uses, so one argument is enough: "BO" gives length 2, and "boat"
        // starts with "bo".
        return query("WHERE lower(substr(english, 1, length(?1))) = lower(?1)", word)
    }

    val bookmarkedWords: List<Wordview>
        get() = query("WHERE status = ?", BOOKMARKED)

    fun bookmark(id: Int) {
        initializeDB.writableDatabase.execSQL("UPDATE words SET status = ? WHERE id = ?", arrayOf(BOOKMARKED, id))
    }

    fun deleteBookmark(id: Int) {
        initializeDB.writableDatabase.execSQL("UPDATE words SET status = NULL WHERE id = ?", arrayOf(id))
    }

    private fun query(where: String, arg: String): MutableList<Wordview> {
        val words = ArrayList<Wordview>()
        // where must use exactly one placeholder, because arg is the only value bound.
        val sql = "SELECT id, english, bangla, status, description FROM words $where ORDER BY english COLLATE NOCASE"
        initializeDB.readableDatabase.rawQuery(sql, arrayOf(arg)).use { cursor ->
            while (cursor.moveToNext()) {
                words.add(Wordview(cursor.getInt(0), cursor.getString(1), cursor.getString(2),
                    cursor.getString(3), cursor.getString(4)))
            }
        }
        return words
    }

    companion object {
        private const val BOOKMARKED = "b"
    }
}
