/*
 * Drives the real activity under Robolectric through the Compose test rule, finding nodes by their
 * visible text or content description. Every test starts on the balance screen. Tests check
 * storage through Database.getInstance, which reads the instance the activity opened in onCreate.
 */
package com.example.financemanager

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import java.time.LocalDate
import model.Database
import model.Tracker
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private fun click(text: String) = compose.onNodeWithText(text).performClick()

    private fun shows(text: String) = compose.onNodeWithText(text).assertIsDisplayed()

    /**
     * The menu items exist in the tree only after the dropdown is expanded, so the expand click
     * must come first.
     */
    private fun menu(item: String) {
        compose.onNodeWithContentDescription("Expand dropdown menu").performClick()
        click(item)
    }

    /**
     * Fills in and submits the tracker form. It ends back on the balance screen, where the new
     * tracker's card is shown.
     */
    private fun createTracker(name: String) {
        menu("Create Tracker")
        compose.onNodeWithText("Name").performTextInput(name)
        click("ADD NEW TRACKER")
    }

    private fun records() = Database.getInstance().getAllItemsFromTable("records")

    @Test
    fun opensOnBalance() {
        shows("Balance")
    }

    @Test
    fun createTrackerAddsACardThatOutlivesARestartAndAnEmptyNameAddsNone() {
        menu("Create Tracker")
        // With the name still empty, the click must leave the form open and add no tracker.
        click("ADD NEW TRACKER")
        shows("Create Tracker")
        assertEquals(listOf<String>(), Tracker.getAvailableTrackers())

        compose.onNodeWithText("Name").performTextInput("Food")
        click("ADD NEW TRACKER")
        shows("Balance")
        shows("Food")
        // recreate runs onCreate again, which reopens the database, so the card reappearing shows
        // it was loaded from the stored row.
        compose.activityRule.scenario.recreate()
        shows("Food")
    }

    @Test
    fun addRecordStoresOnlyANumberWithATrackerAndManageRecordsShowsAndRemovesIt() {
        createTracker("Food")
        click("+")
        compose.onNodeWithText("Amount").performTextInput("12.5")
        // The first attempt has no tracker chosen, so it must stay on the entry screen.
        click("ADD NEW RECORD")
        shows("Add New Record")
        click("Food")
        // The field is found by its current text "12.5", and appending "x" gives "12.5x", which is
        // not a number.
        compose.onNodeWithText("12.5").performTextInput("x")
        click("ADD NEW RECORD")
        shows("Add New Record")
        // Neither rejected attempt may have written a row.
        assertEquals(0, records().size)

        // Replacing the text restores a parseable amount, so this submit succeeds.
        compose.onNodeWithText("12.5x").performTextReplacement("12.5")
        click("ADD NEW RECORD")
        shows("Balance")
        menu("Manage Records")
        shows("$ 12.5")
        // The record's row shows its date and tracker joined by a bullet.
        shows("${LocalDate.now()} \u2022 Food")

        click("X")
        shows("Balance")
        assertEquals(0, records().size)
    }

    @Test
    fun trackerSheetRemovesTheTrackerOnYesAndKeepsItOnNo() {
        createTracker("Food")
        click("Food")
        shows("Remove Food?")
        click("No")
        // After No the dialog must be gone from the tree, not just hidden.
        compose.onNodeWithText("Remove Food?").assertDoesNotExist()
        shows("Food")

        click("Food")
        click("Yes")
        compose.onNodeWithText("Food").assertDoesNotExist()
        assertEquals(listOf<String>(), Tracker.getAvailableTrackers())
    }

    @Test
    fun menuItemsAndBackButtonsReachTheirScreens() {
        menu("Manage Records")
        shows("Manage Records")
        // onNodeWithText matches exact, case-sensitive text by default, so "Back" and "BACK" name
        // different screens' buttons.
        click("Back")
        shows("Balance")
        menu("Create Tracker")
        shows("Create Tracker")
        click("BACK")
        shows("Balance")
        click("+")
        shows("Add New Record")
        click("BACK")
        shows("Balance")
    }
}
