/*
 * Inserts rows into the records table and deletes them by id, using the shared database. Each row
 * is stamped with the current date at insert time.
 */
package model

import android.content.ContentValues
import java.time.LocalDate

/** The records of cash, each filed under a tracker on the day it was added. */
object Record {
    fun addRecord(cash: Double, tracker: String) {
        val values = ContentValues().apply {
            put("cash", cash)
            // LocalDate.toString gives the ISO year-month-day form.
            put("date", LocalDate.now().toString())
            put("tracker", tracker)
        }
        Database.getInstance().writableDatabase.insert("records", null, values)
    }

    fun remove(id: String) {
        // The id arrives as text. The column's INTEGER affinity converts it, so "1" matches the
        // row whose id is 1.
        Database.getInstance().writableDatabase.delete("records", "id = ?", arrayOf(id))
    }
}
