@file:JvmName("RoomToolsKt")
@file:JvmMultifileClass

package com.talvovia.app2.room

// The seat menu's "Remove from room" (SeatMenuSheetContent's onKick) as PairInvoker runs it.

/** PairInvoker kind 1: the room screen asks before removing [name] ([uid]); [RoomUi.kick] holds who. */
fun roomUiSeatMenu(ui: RoomUi, uid: Int, name: String): Any {
    ui.kick = uid.toString() to name
    return Unit
}

/** PairInvoker's other kind: the removal itself, once asked ([uid]; [name] is only shown). */
@Suppress("UNUSED_PARAMETER")
fun seatMenuSheet(vm: RoomViewModel, uid: Int, name: String): Any {
    vm.kickSeat(uid)
    return Unit
}
