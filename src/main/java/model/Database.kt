/*
 * Keeps one SQLiteOpenHelper in the companion, which every model call reaches through getInstance,
 * so open must come first. The tables are created the first time the file is opened. Rows are read
 * back as JSON objects whose values are all strings.
 */
package model

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import org.json.JSONObject

/** The app's one SQLite database: the records and the trackers they are filed under. */
class Database private constructor(context: Context) : SQLiteOpenHelper(context, "finance.db", null, 1) {

    /**
     * SQLiteOpenHelper calls this only when the database file does not exist yet.
     */
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE records (id INTEGER PRIMARY KEY AUTOINCREMENT, cash REAL NOT NULL, date TEXT NOT NULL, tracker TEXT NOT NULL)")
        // The table has no key or unique constraint, so duplicate names become separate rows.
        db.execSQL("CREATE TABLE trackers (name TEXT NOT NULL)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    /** Every row of the table, in the order they were stored, each keyed by its column names. */
    fun getAllItemsFromTable(name: String): List<JSONObject> {
        val items = mutableListOf<JSONObject>()
        // Passing null for every clause selects all columns and rows, with no filter or ORDER BY.
        readableDatabase.query(name, null, null, null, null, null, null).use { cursor ->
            while (cursor.moveToNext()) {
                items += JSONObject().apply {
                    // Every column is read with getString, so a stored cash of 12.5 comes back as
                    // "12.5" and an id of 1 comes back as "1".
                    cursor.columnNames.forEachIndexed { index, column -> put(column, cursor.getString(index)) }
                }
            }
        }
        return items
    }

    companion object {
        private var instance: Database? = null

        /** Opens the database in the app's storage, closing the one opened before; the activity calls it on each start. */
        fun open(context: Context) {
            // Closing the previous helper first means only one is left open after repeated
            // activity starts.
            instance?.close()
            // Using the application context keeps the helper from holding a reference to the
            // activity.
            instance = Database(context.applicationContext)
        }

        /**
         * Throws IllegalStateException with this message when open has never run.
         */
        fun getInstance(): Database = checkNotNull(instance) { "Database.open has not been called" }
    }
}
