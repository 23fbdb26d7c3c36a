/*
 * Shows every row of the "records" table as a card with its amount, date and tracker, plus a
 * button that deletes that row. ManageRecords builds the scaffold and back button, RecordList
 * reads the table through the Database singleton, RecordItem draws one JSON row, and RemoveButton
 * deletes by id. The rows are read during composition and are not kept in Compose state, so a
 * deletion shows only when the list is composed again.
 */
package com.example.financemanager

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import model.Database
import model.Record

import org.json.JSONObject

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ManageRecords(navController: NavController) {
    Scaffold(
        topBar = {
            CenterAlignedTopAppBar (
                {
                    Text(text = "Manage Records")
                },
                navigationIcon = {
                    TextButton(
                        { navController.navigate("Balace") }
                    ) { Text("Back") }
                },
                colors = TopAppBarDefaults.topAppBarColors(MaterialTheme.colorScheme.primaryContainer, titleContentColor = MaterialTheme.colorScheme.primary)
            )
        }
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .padding(30.dp)
                .padding(innerPadding)
                .verticalScroll(rememberScrollState())
        ) {
            RecordList(navController)
        }
    }
}

@Composable
fun RecordList(navController : NavController) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The table is queried again on every recomposition of this list, and each returned
        // JSONObject becomes one card.
        Database.getInstance().getAllItemsFromTable("records").forEach {
            RecordItem(it, navController)
        }
    }
}

@Composable
fun RecordItem(recordJSON: JSONObject, navController:NavController) {
    Card(
        modifier = Modifier.padding(bottom = 4.dp)
    ) {
        Row(
            modifier = Modifier.padding(10.dp)
        ) {
            Column {
                // Each row must carry "cash", "date", "tracker" and "id" keys, because org.json's
                // getString throws JSONException when a key is missing.
                Text("$ " + recordJSON.getString("cash"))
                Row {
                    Text(
                        recordJSON.getString("date")+ " \u2022 " + recordJSON.getString("tracker"),
                        color = Color.Gray,
                        style = MaterialTheme.typography.bodySmall
                    )
                }

            }
            // The weighted spacer takes all leftover row width, which pushes the remove button to
            // the right edge.
            Spacer(modifier = Modifier.weight(1f))
            RemoveButton(recordJSON.getString("id"), navController)
        }

    }
}

@Composable
fun RemoveButton(recordID: String, navController: NavController){
    // The click removes the record by its id first, with no confirmation, and then navigates to
    // the "Balace" route.
    Button(
        onClick = {
            Record.remove(recordID);
            navController.navigate("Balace");
        }
    ) { Text("X") }
}
