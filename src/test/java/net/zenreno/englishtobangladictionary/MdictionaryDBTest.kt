/*
 * Robolectric tests for MdictionaryDB on the database that InitializeDB builds from the bundled
 * SQL. They cover the rules of prefix search and check that bookmarks last across new helpers over
 * the same file.
 */
package net.zenreno.englishtobangladictionary

import net.zenreno.englishtobangladictionary.database.InitializeDB
import net.zenreno.englishtobangladictionary.database.MdictionaryDB
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MdictionaryDBTest {

    private fun open(): MdictionaryDB {
        val initializeDB = InitializeDB(RuntimeEnvironment.getApplication())
        // This creates the database only when the file does not exist yet, so later open calls see
        // earlier changes.
        initializeDB.initializeDataBase()
        return MdictionaryDB(initializeDB)
    }

    private fun MdictionaryDB.english(word: String) = getWords(word).map { it.english }

    @Test
    fun getWordsMatchesTheBeginningIgnoringCaseInOrder() {
        val db = open()
        assertEquals(listOf("boat", "book", "bookmark", "bookshelf"), db.english("BO"))
        assertEquals(listOf("bookmark"), db.english("bookm"))
        // "ook" occurs inside book, but matches count only at the start of a word.
        assertEquals(emptyList<String>(), db.english("ook"))
        assertEquals(emptyList<String>(), db.english(""))
        // The apostrophe reaches SQL as a bound value, not as syntax; no entry begins with it.
        assertEquals(emptyList<String>(), db.english("it's"))
    }

    @Test
    fun bookmarksAreKeptWhenTheDatabaseIsOpenedAgain() {
        val db = open()
        val book = db.getWords("book")[0]
        db.bookmark(book.id)
        val again = open()
        assertEquals(listOf("book"), again.bookmarkedWords.map { it.english })
        assertEquals("b", again.getWords("book")[0].status)
        again.deleteBookmark(book.id)
        assertEquals(emptyList<String>(), open().bookmarkedWords.map { it.english })
    }
}
