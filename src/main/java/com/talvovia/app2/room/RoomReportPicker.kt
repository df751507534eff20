@file:JvmName("RoomToolsKt")
@file:JvmMultifileClass

package com.talvovia.app2.room

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.talvovia.app2.data.UserCard

// Reporting from the More sheet ("Report this room": its host is reported) or the user card's report row:
// the report picker, what a picked reason does (RoomSheetAction kinds 0 and 1) and the room call.

/** The reasons offered: the key sent with the report and the label shown. */
internal val REPORT_REASONS = listOf(
    "spam" to "Spam or scam",
    "abuse" to "Harassment or hate",
    "sexual" to "Nudity or sexual content",
    "violence" to "Violence or dangerous acts",
    "minor" to "Someone under age",
    "other" to "Something else",
)

/**
 * The report picker shown while [visible]: one row per reason, each running the action
 * [onReason] makes for it (a RoomSheetAction); Cancel (RoomToolsMoreSheet5) hides only the picker.
 */
@Composable
fun ReportPicker(title: String, visible: MutableState<Boolean>, onReason: (String, String) -> () -> Unit) {
    AlertDialog(
        onDismissRequest = { visible.value = false },
        title = { Text(title) },
        text = {
            Column {
                REPORT_REASONS.forEach { (key, label) ->
                    Text(label, Modifier.fillMaxWidth().clickable(onClick = onReason(key, label)).padding(vertical = 10.dp))
                }
            }
        },
        confirmButton = {},
        dismissButton = { RoomToolsMoreSheet5(visible)() },
    )
}

/**
 * The More sheet's report reason [key] ([label] shown) picked: the picker ([sheet]) and the More
 * sheet ([onClose]) close, and the room's host is reported (as RoomToolsMoreSheet6 does).
 */
@JvmName("select")
fun reportRoomFor(vm: RoomViewModel, st: RoomUiState, key: String, label: String, onClose: () -> Unit, sheet: MutableState<Boolean>): Any {
    sheet.value = false
    onClose()
    vm.report(st.entry?.room?.host?.id ?: 0, key, label)
    return Unit
}

/** The user card's report reason [key] picked: the picker and the card close, and [card]'s user is reported. */
@JvmName("select")
fun reportUserFor(vm: RoomViewModel, card: UserCard, key: String, label: String, onClose: () -> Unit, sheet: MutableState<Boolean>): Any {
    sheet.value = false
    onClose()
    vm.report(card.id, key, label)
    return Unit
}

/**
 * Reports user [userId] for [reason] (the room action "report", with the reason's [label] as the
 * note); moderators see it among admin.php's reports (ref_type, ref_id).
 */
fun RoomViewModel.report(userId: Int, reason: String, label: String) =
    act("report", "ref_type" to "user", "ref_id" to userId, "reason" to reason, "note" to label, ok = "Thanks, the report was sent")
