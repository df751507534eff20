package com.talvovia.app2.room

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Logout
import androidx.compose.material.icons.filled.PictureInPictureAlt
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// ── the sheet itself ───────────────────────────────────────────────────────
/** What the exit sheet offers depends on where you are:
 *  - in a call → end the call;
 *  - host of a party room → leave while the room stays open, or close it for everyone;
 *  - host of a live → step away while the room stays open, or end the live for everyone;
 *  - everyone else → leave, with a note when that also gives up a seat.
 *  Minimize is offered first in every case. Closing or ending for everyone only
 *  raises the confirm. */
internal class ExitSheetContent(
    private val call: Boolean,
    private val isHost: Boolean,
    private val party: Boolean,
    private val onMinimize: () -> Unit,
    private val onLeave: () -> Unit,
    private val state: RoomUiState,
    private val confirmEnd: MutableState<Boolean>,
) : @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(scope: ColumnScope) {
        Column(modifier = Modifier.padding(
            bottom = 24.dp,
        )) {
            // A call takes priority over hosting, and a party-room host gets the same "Leave the
            // room?" title as guests. The subtitle appears only for hosts outside a call.
            SheetTitle(
                title = if (call) "Leave the call?"
                    else if (isHost && !party) "Leave the live?"
                    else "Leave the room?",
                subtitle = if (isHost && !call)
                    if (party) "Your party room stays open while people are inside"
                    else "Step away keeps the room open for your viewers"
                else null,
            )
            ToolRow(
                icon = Icons.Filled.PictureInPictureAlt,
                label = if (call) "Minimize · keep the call in a bubble"
                    else "Minimize · keep watching in a bubble",
                onClick = { onMinimize() },
            )
            // Branch order matters: a host in a call only gets "End the call", and isHost && party
            // must be tested before plain isHost, or party hosts would get the live labels.
            if (call) {
                ToolRow(
                    icon = s0.a_2.h(),
                    label = "End the call",
                    danger = true,
                    onClick = { onLeave() },
                )
            } else if (isHost && party) {
                ToolRow(
                    icon = s0.f_2.r(),
                    label = "Leave (the room stays open)",
                    onClick = { onLeave() },
                )
                // This only raises the confirm; the room is closed by the confirm's end button,
                // not here.
                ToolRow(
                    icon = s0.e_2.x(),
                    label = "Close room for everyone",
                    danger = true,
                    onClick = { confirmEnd.value = true },
                )
            } else if (isHost) {
                ToolRow(
                    icon = s0.f_2.r(),
                    label = "Step away · the room stays open",
                    onClick = { onLeave() },
                )
                ToolRow(
                    icon = s0.e_2.x(),
                    label = "End live for everyone",
                    danger = true,
                    onClick = { confirmEnd.value = true },
                )
            } else {
                // The seat note appears when the user holds a seat or is on stage; only when both
                // are absent does the plain label show.
                ToolRow(
                    icon = Icons.AutoMirrored.Filled.Logout,
                    label = if (state.mySeat == null && !state.onStage) "Leave the room"
                    else "Leave the room · you will leave your seat",
                    onClick = { onLeave() },
                )
            }
        }
    }
}
