package com.example.financemanager

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import model.Tracker

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TrackerEntry(navController: NavHostController){

    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = MaterialTheme.colorScheme.primaryContainer,
                    titleContentColor = MaterialTheme.colorScheme.primary,
                ),
                title = {
                    Text(text = "Create Tracker")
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
        Column(
                modifier = Modifier
                    .padding(40.dp)
                    .padding(it)
            ) {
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
                            return@Button
                        }
                        Tracker.addTracker(name.value)
                        navController.navigate("Balace")
                }) {
                    Text(text = "ADD NEW TRACKER")
                }
            }
    }
}
