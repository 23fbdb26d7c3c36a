/*
 * A form screen that stores a tracker under the typed name and then moves to the balance screen.
 * The typed text lives in Compose state inside the scaffold's content, and the button reads it
 * when pressed.
 */
package com.example.financemanager

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import model.Tracker

@Composable
fun TrackerEntry(navController: NavHostController){
    EntryScaffold("Create Tracker", navController) {
        // remember keeps the typed text across recompositions for as long as this screen stays
        // composed.
        val name = remember{mutableStateOf("")}

        OutlinedTextField(
            value = name.value,
            onValueChange = {name.value = it},
            modifier = Modifier
                .padding(vertical = 16.dp)
                .width(1000.dp),
            label = { Text(text = "Name") },
            maxLines = 1
        )

        Button(modifier = Modifier
            .padding(vertical = 10.dp)
            .width(1000.dp),
            onClick = {
                if(name.value == ""){
                    // Returning from the click lambda leaves the user on this screen with nothing
                    // written.
                    return@Button
                }
                Tracker.addTracker(name.value)
                navController.navigate("Balace")
        }) {
            Text(text = "ADD NEW TRACKER")
        }
    }
}
