/*
 * Lists one tappable text per entry of REPORT_REASONS. A tap files a report against the room's
 * host and then resets reportVisible and closes the sheet.
 */
package com.talvovia.app2.room

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** One clickable row per report reason; a click reports the room's host and closes the picker and the sheet. */
internal class RoomToolsMoreSheet6(private val model: RoomViewModel, private val state: RoomUiState, private val onDismiss: () -> Unit, private val reportVisible: MutableState<Boolean>) {
        @Composable
        operator fun invoke() {
            Column {
                for (reason in REPORT_REASONS) {
                    Text(reason.second, Modifier.fillMaxWidth().clickable {
                        // The host id falls back to 0 when the entry, room or host is null. Each
                        // reason pair sends both parts, and the second part is also the text
                        // shown.
                        model.report(state.entry?.room?.host?.id ?: 0, reason.first, reason.second)
                        // The picker flag is cleared before the sheet is dismissed.
                        reportVisible.value = false; onDismiss()
                    }.padding(vertical = 8.dp))
                }
            }
        }
    }
