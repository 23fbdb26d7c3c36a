/*
 * Opens the database before any screen is composed, then hosts four Compose screens in a
 * navigation graph that starts on the balance screen. Screens move between each other by passing
 * these route strings to the shared nav controller.
 */
package com.example.financemanager

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import model.Database

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setContent, because the screens reach storage through
        // Database.getInstance, which throws until open has run.
        Database.open(this)
        setContent {
            val navController = rememberNavController()
            // Routes match by exact string, so "Balace" here must equal the string screens pass to
            // navigate.
            NavHost(navController, startDestination = "Balace") {
                composable("Balace") { BalanceView(navController) }
                composable("Record") { RecordEntry(navController) }
                composable("ManageRecords") { ManageRecords(navController) }
                composable("Tracker") { TrackerEntry(navController) }
            }
        }
    }
}
