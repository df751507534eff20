/*
 * Shows the playback-quality sheet with two rows, Auto and Fluent, and puts the tick on the row
 * that matches s.fluent. startFluent and stopFluent each save the setting through setFluent and
 * then close the sheet with onDismiss.
 */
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
            // Exactly one of the two rows is ticked: Auto when s.fluent is false, Fluent when it
            // is true.
            Row2("Auto", "Best quality your connection allows.", right = if (!s.fluent) "✓" else "", onClick = RoomViewModelSheetAction(m, onDismiss, 3) as () -> Unit)
            Row2("Fluent", "Lower bitrate, fewer drops on weak networks.", right = if (s.fluent) "✓" else "", onClick = RoomViewModelSheetAction(m, onDismiss, 2) as () -> Unit)
            Hint("Switch to Fluent when the picture or voice keeps breaking up.")
        }
    }
}

/** The sheet's "Fluent" (RoomViewModelSheetAction kind 2): saves fluent on, then closes the sheet. */
fun startFluent(m: RoomViewModel, onDismiss: () -> Any?): Any {
    // setFluent is called before onDismiss, so the choice is saved before the sheet closes.
    m.setFluent(true); onDismiss()
    return Unit
}

/** The sheet's "Auto" (RoomViewModelSheetAction kind 3): saves fluent off, then closes the sheet. */
fun stopFluent(m: RoomViewModel, onDismiss: () -> Any?): Any {
    m.setFluent(false); onDismiss()
    return Unit
}
