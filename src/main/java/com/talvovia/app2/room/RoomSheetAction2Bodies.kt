@file:JvmName("RoomToolsKt")
@file:JvmMultifileClass

package com.talvovia.app2.room

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.talvovia.app2.data.PollSeat
import kotlinx.coroutines.CoroutineScope

// Room sheet bodies RoomSheetAction2 runs (kinds 1 and 2).

/**
 * The hands sheet's "Step down" in its swap list: [seat]'s user steps down, [hand] takes that seat,
 * the swap list closes ([swapFor]) and so does the sheet (as HandStepDownLine's button).
 */
fun selectHand(vm: RoomViewModel, seat: PollSeat, hand: PollHand, onDismiss: () -> Unit, swapFor: MutableState<PollHand?>): Any {
    vm.kickSeat(seat.user_id!!)
    vm.acceptHand(hand.id, seat.seat_num)
    swapFor.value = null
    onDismiss()
    return Unit
}

/**
 * The invite-friends sheet's "Invite": each friend picked in [selection] (user ids, out of
 * [friends]) is asked to the mic (the room action "invite"); [sent] then holds how many were
 * asked, and the picks are cleared.
 */
fun inviteSelectedFriends(
    selection: SnapshotStateList<Int>, friends: java.util.ArrayList<*>, scope: CoroutineScope,
    sent: MutableState<Int>, vm: RoomViewModel,
): Any {
    val picked = selection.toList()
    if (picked.isEmpty()) { vm.toast("Pick a friend first"); return Unit }
    picked.forEach { vm.inviteMic(it) }
    sent.value = picked.size
    selection.clear()
    vm.toast(if (picked.size == 1) "Invite sent" else "${picked.size} invites sent (of ${friends.size} friends)")
    return Unit
}
