package net.zenreno.englishtobangladictionary.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import net.zenreno.englishtobangladictionary.utility.Helper

/**
 * Opens the app's dictionary database. The first open creates it from the SQL bundled in the
 * assets; later opens keep it as it is, so bookmarks last.
 */
class InitializeDB(private val context: Context) : SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {

    fun initializeDataBase() {
        // Opening for writing runs onCreate when the database does not exist yet.
        writableDatabase
    }

    override fun onCreate(db: SQLiteDatabase) {
        // Each statement runs on its own because execSQL runs one statement per call.
        for (statement in Helper.parseSqlFile(context.assets.open(SQL_FILE))) {
            db.execSQL(statement)
        }
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    companion object {
        private const val DB_NAME = "dictionary.db"
        /**
         * onCreate runs only when no database file exists, so an existing file is never rebuilt
         * from the SQL.
         */
        private const val DB_VERSION = 1
        private const val SQL_FILE = "dictionary.sql"
    }
}
