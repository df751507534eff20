/*
 * Builds the More sheet as a column of tool rows from the current RoomUiState, and defines the
 * plain functions that run one room-model action and, for some, the dismiss callback afterwards.
 * Rows that lead elsewhere call onDismiss together with their own callback, the sound rows change
 * settings without closing, and the report row only sets reportVisible to true.
 */
package com.talvovia.app2.room

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.talvovia.app2.data.UserCard

/** Content of the "More" bottom sheet. */
internal class RoomToolsMoreSheet3(private val state: RoomUiState, private val model: RoomViewModel, private val onDismiss: () -> Unit, private val host: UserCard?, private val onAudience: () -> Unit, private val onShare: () -> Unit, private val onClean: () -> Unit, private val onWorld: () -> Unit, private val reportVisible: MutableState<Boolean>) {
        @Composable
        operator fun invoke(sheet: ColumnScope) {
            Column(modifier = Modifier.padding(bottom = 24.dp)) {
                SheetTitle("More")
                val me = state.entry?.me
                // A null entry or me makes the `== true` test false, so the row is hidden; it
                // shows only for staff who are not the host.
                if (me?.is_staff == true && !me.is_host) {
                    ToolRow(s0.h_2.k(), "End this live (Lumora staff)", danger = true, onClick = RoomViewModelSheetAction(model, onDismiss, 6) as () -> Unit)
                }
                // Hidden when there is no host card or when the viewer already follows.
                if (host != null && !state.following) ToolRow(s0.c_2.t(), "Follow ${host.name}", onClick = RoomViewModelSheetAction(model, onDismiss, 7) as () -> Unit)
                ToolRow(s0.b_2.h(), "Who is here", onClick = RoomToolsSheetThunk(onDismiss, onAudience, 1) as () -> Unit)
                ToolRow(s0.c_2.w(), "Share this room", onClick = RoomToolsSheetThunk(onDismiss, onShare, 2) as () -> Unit)
                // The label and the "on"/"off" value both follow state.soundOff, so they flip
                // after the model updates the state.
                ToolRow(if (state.soundOff) m6.a_2.D() else pb.a_2.P(), "Live sound", if (state.soundOff) "off" else "on", onClick = RoomViewModelAction2(model, 22) as () -> Unit)
                // app-wide gift-sound switch
                ToolRow(if (com.talvovia.app2.data.QxSound.gift) s0.f_2.m() else s0.g_2.t(), "Gift sound", if (com.talvovia.app2.data.QxSound.gift) "on" else "off", onClick = RoomViewModelAction2(model, 23) as () -> Unit)
                // The Clear screen row closes the sheet and calls onClean.
                ToolRow(s0.g_2.q(), "Clear screen · hide chat and buttons", onClick = RoomToolsSheetThunk(onDismiss, onClean, 3) as () -> Unit)
                // The click only shows a toast and never changes the setting. For example,
                // slowMode 5 shows "5s" and the toast "The host set 5 s between messages", while 0
                // or below shows "off".
                ToolRow(s0.f_2.w(), "Slow mode (chat)", if (state.slowMode > 0) "${state.slowMode}s" else "off") { if (state.slowMode > 0) model.toast("The host set ${state.slowMode} s between messages") else model.toast("Slow mode is off") }
                // Passes null as the value, so this row shows no right-hand text.
                ToolRow(s0.g_2.v(), "World message · VIP", null, onClick = RoomToolsSheetThunk(onDismiss, onWorld, 4) as () -> Unit)
                // Offered only while the viewer holds a seat.
                if (state.mySeat != null) ToolRow(z8.c_2.B(), "Leave my seat", onClick = RoomViewModelSheetAction(model, onDismiss, 8) as () -> Unit)
                // Does not close the sheet; it only raises the report flag for the picker.
                ToolRow(s0.b_2.g(), "Report this room", danger = true) { reportVisible.value = true }
            }
        }
    }

// The More sheet's rows that act on the room model (RoomViewModelSheetAction kinds 6-8 close the sheet
// after; RoomViewModelAction2 kinds 22-23 keep it open).

/** "End this live (Lumora staff)" (RoomViewModelSheetAction kind 6). */
fun endLiveAndDismiss(model: RoomViewModel, onDismiss: () -> Any?): Any {
    // The model action runs before the sheet closes. The function returns Unit typed as Any.
    model.endRoom(); onDismiss()
    return Unit
}

/** "Follow <host>" (RoomViewModelSheetAction kind 7). */
fun followHostAndDismiss(model: RoomViewModel, onDismiss: () -> Any?): Any {
    model.followHost(); onDismiss()
    return Unit
}

/** "Leave my seat" (RoomViewModelSheetAction kind 8). */
fun leaveSeatAndDismiss(model: RoomViewModel, onDismiss: () -> Any?): Any {
    model.leaveSeat(); onDismiss()
    return Unit
}

/** "Live sound" (RoomViewModelAction2 kind 22). */
fun toggleLiveSound(model: RoomViewModel): Any {
    // Leaves the sheet open.
    model.toggleSound()
    return Unit
}

/** "Gift sound" (RoomViewModelAction2 kind 23): the app-wide gift-sound switch. */
fun toggleGiftSound(model: RoomViewModel): Any {
    // The function reads the shared flag at click time and passes its opposite, so true becomes
    // setGiftSound(false).
    model.setGiftSound(!com.talvovia.app2.data.QxSound.gift)
    return Unit
}
