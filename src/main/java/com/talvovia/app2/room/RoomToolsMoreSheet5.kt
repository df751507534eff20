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
            Button(onClick = ToolsSheetAction(0, reportVisible) as () -> Unit) { Text("Cancel") }
        }
    }

/** The report picker's Cancel (ToolsSheetAction kind 0): clears reportVisible. */
fun hideReportSheet(reportVisible: MutableState<Boolean>): Any {
    reportVisible.value = false
    return Unit
}
