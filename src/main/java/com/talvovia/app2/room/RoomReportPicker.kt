@file:JvmName("RoomToolsKt")
@file:JvmMultifileClass

package com.talvovia.app2.room

import androidx.compose.runtime.MutableState
import com.talvovia.app2.data.UserCard

// Reporting from the More sheet ("Report this room": its host is reported; RoomToolsMoreSheet6's rows) or the user
// card's report row (UserCardSubmitReport's rows): the reasons, what a picked reason does (RoomSheetAction kinds 0
// and 1) and the room call.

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
 * The More sheet's report reason [key] ([label] shown) picked: the picker ([sheet]) and the More
 * sheet ([onClose]) close, and the room's host is reported. The More sheet draws RoomToolsMoreSheet6's rows, which
 * do this themselves, so RoomSheetAction kind 0 has no caller in the build.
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
