/*
 * Calls the model objects directly against a database that is opened before each test, with no UI
 * involved. The assertions rely on each test starting with empty tables. Values are read back
 * through getAllItemsFromTable, so every field is compared as a string.
 */
package model

import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ModelTest {
    /**
     * Must run before any model call, since getInstance throws until open has set the instance.
     */
    @Before
    fun open() = Database.open(RuntimeEnvironment.getApplication())

    private fun records() = Database.getInstance().getAllItemsFromTable("records")

    @Test
    fun isValidDoubleAcceptsOnlyWhatToDoubleReads() {
        assertTrue(Tracker.isValidDouble("-12.5"))
        assertFalse(Tracker.isValidDouble("twelve"))
        assertFalse(Tracker.isValidDouble(""))
    }

    @Test
    fun aRecordIsStoredWithItsFieldsAndRemovedById() {
        Record.addRecord(12.5, "Food")
        // single also asserts that exactly one row was stored.
        val record = records().single()
        // cash comes back as the text "12.5" because every column is read with getString.
        assertEquals("12.5", record.getString("cash"))
        assertEquals(LocalDate.now().toString(), record.getString("date"))
        assertEquals("Food", record.getString("tracker"))

        // The id is passed back exactly as read, as a string.
        Record.remove(record.getString("id"))
        assertEquals(0, records().size)
    }

    @Test
    fun aTrackerIsFoundAndListedUntilRemoved() {
        Tracker.addTracker("Food")
        Tracker.addTracker("Rent")
        // getAllItemsFromTable returns rows in insertion order, so Food precedes Rent.
        assertEquals(listOf("Food", "Rent"), Tracker.getAvailableTrackers())
        assertNotNull(Tracker.findTracker("Food"))

        Tracker.remove("Food")
        assertNull(Tracker.findTracker("Food"))
        // Removing Food must leave the other tracker listed.
        assertEquals(listOf("Rent"), Tracker.getAvailableTrackers())
    }
}
