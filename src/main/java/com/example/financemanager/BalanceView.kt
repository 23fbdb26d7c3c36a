/*
 * Renders the balance screen as a Material 3 scaffold whose top bar holds a dropdown menu and
 * whose floating button opens the "Record" route. The body lists one card per name from
 * Tracker.getAvailableTrackers. Each card owns its own remembered flag that decides whether a
 * confirmation bottom sheet is shown. Confirming in that sheet calls Tracker.remove and closes it,
 * while dismissing it or choosing No only closes it. Navigation uses route strings passed to the
 * shared NavHostController, so these strings must match the routes registered in the navigation
 * graph.
 */
package com.example.financemanager

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import model.Tracker

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BalanceView(navController: NavHostController) {
    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                title = { Text("Balance") },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = MaterialTheme.colorScheme.primaryContainer,
                    titleContentColor = MaterialTheme.colorScheme.primary,
                ),
                navigationIcon = { DropMenu(navController) }

            )
        },
        floatingActionButton = {
            FloatingActionButton(
                onClick = {
                    navController.navigate("Record")
                }
            ) {
                Text(text = "+")
            }
        }
    ) { innerPadding ->
        Column ( modifier = Modifier
            .padding(40.dp)
            .padding(innerPadding),
        ) {
            // The column applies 40dp of padding and then the scaffold's innerPadding, so the list
            // sits below the top bar instead of under it.
            TrackerBalanceList(navController)
        }
    }
}

@Composable
fun DropMenu(navController: NavHostController) {
    val expanded = remember { mutableStateOf(false) } // State to control dropdown visibility
    Box(modifier = Modifier.padding(16.dp), contentAlignment = Alignment.TopStart) {
        // Toggling, rather than always setting true, lets the same icon also close a menu that is
        // already open.
        IconButton(onClick = { expanded.value = !expanded.value }) {
            Icon(
                Icons.Filled.MoreVert,
                contentDescription = "Expand dropdown menu",
                modifier = Modifier.size(64.dp)
            )
        }
        // onDismissRequest clears the flag when the user taps outside the menu or presses back.
        // Without it the menu would stay expanded.
        DropdownMenu(
            expanded = expanded.value,
            onDismissRequest = { expanded.value = false },
        ) {
            // Each item resets the flag after navigating, so the menu closes once a choice is
            // made.
            DropdownMenuItem(text = {
                Text(text = "Manage Records")
            },
               onClick = {
                   navController.navigate("ManageRecords")
                   expanded.value = false
               })

            DropdownMenuItem(
                text = {
                    Text(text = "Create Tracker")
                },
                onClick =  {
                    navController.navigate("Tracker")
                    expanded.value = false
                })

        }
    }
}

@Composable
fun TrackerBalanceList( navController: NavHostController) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Names are shown in the order the tracker list returns them. Each name gets its own
        // TrackerBalance, so sheet state is never shared between cards.
        for (tracker_name in Tracker.getAvailableTrackers()) {
            TrackerBalance(tracker_name)
        }
    }
}

@Composable
fun TrackerBalance( trackerName: String) {
    // The lookup result is thrown away and serves only as an existence check. A name with no
    // matching tracker renders nothing.
    Tracker.findTracker(trackerName) ?: return
    // When this per-card flag is true, the sheet is composed in the same call, ahead of the card.
    val showBottomSheet = remember { mutableStateOf(false) }
    if (showBottomSheet.value) {
        // The sheet receives the same MutableState, so its buttons and its dismiss handler can
        // hide it by writing false.
        RemoveBalanceSheet(trackerName, showBottomSheet)
    }

    Card(
    ) {
        TextButton(
            onClick = { showBottomSheet.value = true },
        ) {
            Text(trackerName)
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RemoveBalanceSheet(tracker: String, showBottomSheet: MutableState<Boolean>) {
    // Swiping the sheet down or tapping the scrim goes through onDismissRequest, which acts the
    // same as No.
    ModalBottomSheet(
        onDismissRequest = { showBottomSheet.value = false},
    ) {
        Column( modifier = Modifier.padding(16.dp)) {
            Text("Remove ${tracker}?")
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The tracker is removed by its name, and then the sheet is hidden.
                Button(onClick = {
                    Tracker.remove(tracker)
                    showBottomSheet.value = false
                }) {
                    Text("Yes")
                }
                OutlinedButton(onClick = { showBottomSheet.value = false }) {
                    Text("No")
                }

            }
        }

    }
}
