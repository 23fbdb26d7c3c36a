/*
 * Builds a Compose screen for adding a record: a radio list of trackers and an amount field feed a
 * button that stores the record and goes to the "Balace" route. RecordEntry places MainFieldEntry
 * inside EntryScaffold, which supplies the top bar and padding. MainFieldEntry owns the two
 * remembered text states and passes the tracker state to TrackerField, which writes the tapped
 * tracker name into it. Nothing is stored until both checks in the button's click pass.
 */
package com.example.financemanager

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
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
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import model.Record
import model.Tracker

@Composable
fun RecordEntry(navController: NavHostController){
    // The trailing lambda becomes the scaffold's content, so MainFieldEntry is drawn inside its
    // padded column.
    EntryScaffold("Add New Record", navController) {
        MainFieldEntry(navController)
    }
}

// The top bar with its title and BACK to Balance, over the form; Create Tracker shares it.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EntryScaffold(title: String, navController: NavHostController, content: @Composable () -> Unit){

    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = MaterialTheme.colorScheme.primaryContainer,
                    titleContentColor = MaterialTheme.colorScheme.primary,
                ),
                title = {
                    Text(text = title)
                },navigationIcon = {
                    TextButton(onClick = {navController.navigate("Balace")}) {
                        Icon(
                            imageVector = Icons.Default.ArrowBack,
                            contentDescription = "Menu"
                        )
                        Text(text = "BACK")
                    }
                }
            )
        }
    ) {
        // Padding is applied twice, first a fixed 40 dp and then the scaffold's inner padding
        // `it`, so the form clears the top bar instead of sitting under it.
        Column(
                modifier = Modifier
                    .padding(40.dp)
                    .padding(it)
            ) {
                content()
            }
    }
}

@Composable
fun MainFieldEntry(navController:NavHostController){
    Column() {
        // remember keeps both strings across recompositions; both start empty, so the button adds
        // nothing until a tracker is picked and an amount is typed.
        val amount = remember{mutableStateOf("")}
        val tracker = remember{mutableStateOf("")}

        TrackerField(tracker)

        // The Number keyboard type only chooses which keyboard appears and does not filter input,
        // so the click handler checks the text again.
        OutlinedTextField(
            value = amount.value,
            onValueChange = {amount.value = it},
            modifier = Modifier
                .padding(vertical = 16.dp)
                .width(1000.dp),
            label = { Text(text = "Amount") },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            maxLines = 1

        )

        Button(modifier = Modifier
            .padding(vertical = 10.dp)
            .width(1000.dp),
            onClick = {

                if(Tracker.isValidDouble(amount.value) == false){
                    // A rejected amount ends the click silently, with no message shown.
                    return@Button
                }

                if(tracker.value == ""){
                    // An empty string means no radio row was tapped yet.
                    return@Button
                }
                Record.addRecord(amount.value.toDouble(), tracker.value)
                navController.navigate("Balace")
        }) {
            Text(text = "ADD NEW RECORD")
        }
    }
}

@Composable
fun TrackerField(
    trackerMutable: MutableState<String>,
    modifier: Modifier = Modifier,

    ) {
    // The list is read again on each recomposition; rows are matched to the state by text, so two
    // trackers with the same name would both show as selected.
    val radioOptions = Tracker.getAvailableTrackers()

    Card() {
        // selectableGroup marks the column as one radio group for accessibility services.
        Column(modifier.selectableGroup()) {
            radioOptions.forEach { text ->
                Row(
                    Modifier
                        .fillMaxWidth()
                        .height(56.dp)
                        .selectable(
                            selected = (text == trackerMutable.value),
                            onClick = { trackerMutable.value = text },
                            role = Role.RadioButton
                        )
                        .padding(horizontal = 16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // onClick is null because the whole Row is selectable; a handler here would
                    // add a second click target for the same choice.
                    RadioButton(
                        selected = (text == trackerMutable.value),
                        onClick = null
                    )
                    Text(
                        text = text,
                        modifier = Modifier.padding(start = 16.dp)
                    )
                }
            }
        }
    }
}
