/*
 * Companion functions read and write the trackers table by name. An instance carries only a name
 * and is built here only by findTracker. isValidDouble checks typed text.
 */
package model

import android.content.ContentValues
import android.database.DatabaseUtils

/** A tracker that records are filed under, known by its name. */
class Tracker(val name: String) {

    companion object {
        fun getAvailableTrackers(): List<String> =
            Database.getInstance().getAllItemsFromTable("trackers").map { it.getString("name") }

        /**
         * Counts the rows with this name. Any count above zero returns a new Tracker holding that
         * name.
         */
        fun findTracker(name: String): Tracker? =
            if (DatabaseUtils.queryNumEntries(Database.getInstance().readableDatabase, "trackers", "name = ?", arrayOf(name)) > 0) Tracker(name) else null

        fun addTracker(name: String) {
            Database.getInstance().writableDatabase.insert("trackers", null, ContentValues().apply { put("name", name) })
        }

        fun remove(name: String) {
            // Deletes every row with the name, duplicates included. Records filed under the name
            // are left in place.
            Database.getInstance().writableDatabase.delete("trackers", "name = ?", arrayOf(name))
        }

        fun isValidDouble(text: String): Boolean = runCatching { text.toDouble() }.isSuccess
    }
}
