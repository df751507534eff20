@file:JvmName("RoomToolsKt")
@file:JvmMultifileClass

package com.talvovia.app2.room

import androidx.compose.runtime.MutableState
import com.talvovia.app2.data.PollSeat
import com.talvovia.app2.data.UserCard

// Row actions of the room's sheets that the Java lambda classes call through the RoomToolsKt
// facade (RoomSeatMenuSupplier, RoomSheetThunk2, RoomUiDispatchFunction1); each returns the
// lambda's value.

/** Seat menu "Take seat": sits us on [seat], then [onAction] (closes the menu). */
fun takeSeat(vm: RoomViewModel, seat: PollSeat, onAction: () -> Unit): Any {
    vm.takeSeat(seat.seat_num)
    onAction()
    return Unit
}

/** Seat menu "Leave seat" on our own seat: steps down to the audience, then [onAction]. */
fun leaveSeat(vm: RoomViewModel, seat: PollSeat, onAction: () -> Unit): Any {
    vm.leaveSeat()
    onAction()
    return Unit
}

/** Seat menu "Clear seat": takes whoever sits on [seat] off it (nothing when it is empty), then [onAction]. */
fun clearSeat(vm: RoomViewModel, seat: PollSeat, onAction: () -> Unit): Any {
    seat.user_id?.let { vm.kickSeat(it) }
    onAction()
    return Unit
}

/** A person picked in one of the room's lists: opens their user card. */
fun roomSheetsRoomUiCard(ui: RoomUi, card: UserCard): Any {
    ui.userCard = card
    return Unit
}

/**
 * The confirm button of a question (end the live, start the PK, open the box): the question
 * closes first, then [action] runs, so it never stays open whatever the action does.
 */
fun confirmAndRun(action: () -> Unit, confirm: MutableState<Boolean>): Any {
    confirm.value = false
    action()
    return Unit
}
