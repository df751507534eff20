package com.talvovia.app2.room

import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** Cancel action for the report picker: clears reportVisible. */
internal class RoomToolsMoreSheet5(private val reportVisible: MutableState<Boolean>) {
        @Composable
        operator fun invoke() {
            // Hides only the picker; the More sheet stays open, unlike picking a reason.
            Button(onClick = { reportVisible.value = false }) { Text("Cancel") }
        }
    }
