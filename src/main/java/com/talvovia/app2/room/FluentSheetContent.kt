package com.talvovia.app2.room

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class FluentSheetContent(private val s: RoomUiState, private val m: RoomViewModel, private val onDismiss: () -> Unit) {
    @Composable
    operator fun invoke() {
        Column(Modifier.padding(bottom = 24.dp)) {
            SheetTitle("Fluent")
            // Auto shows the tick when fluent is off; both options save and then close the sheet.
            Row2("Auto", "Best quality your connection allows.", right = if (!s.fluent) "✓" else "", onClick = { m.setFluent(false); onDismiss() })
            Row2("Fluent", "Lower bitrate, fewer drops on weak networks.", right = if (s.fluent) "✓" else "", onClick = { m.setFluent(true); onDismiss() })
            Hint("Switch to Fluent when the picture or voice keeps breaking up.")
        }
    }
}
