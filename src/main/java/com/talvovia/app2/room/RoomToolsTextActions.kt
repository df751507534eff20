@file:JvmName("RoomToolsKt")
@file:JvmMultifileClass

package com.talvovia.app2.room

// The Tools sheet's actions that the Java lambda classes call through the RoomToolsKt facade
// (RoomViewModelTextAction kind 0, RoomViewModelIndexAction kinds 0 and 1, RoomToolsThunk);
// each returns the lambda's value.

/**
 * The room's announcement (the line under the room's name): saved as the room's "announcement"
 * (more.php?a=room_update); once the server agreed, the room is entered again so everyone's header
 * shows the new line (the entry carries it). A blank text takes the announcement down.
 */
fun sendAnnouncement(vm: RoomViewModel, text: String): Any {
    vm.setPref("announcement", text.trim()) { vm.reenter() }
    return Unit
}

/** A seat slot picked in the Tools sheet's seat row: we sit on seat [index] (take_seat). */
fun selectToolSlot(vm: RoomViewModel, index: Int): Any {
    vm.takeSeat(index)
    return Unit
}

/**
 * A seat slot cleared in the Tools sheet's seat row (managers): whoever sits on seat [index] is
 * taken off it; an empty seat stays as it is.
 */
fun clearToolSlot(vm: RoomViewModel, index: Int): Any {
    vm.s.value.seats.firstOrNull { it.seat_num == index }?.user_id?.let { vm.kickSeat(it) }
    return Unit
}

/** A tool picked in the Tools sheet: the sheet closes on its main page, then the tool's [content] runs. */
fun onToolSelected(ui: RoomUi, vm: RoomViewModel, content: () -> Any?): Any {
    hideToolsSheet(ui, vm)
    content()
    return Unit
}

/** The question of a picked tool ([RoomUi.tool]) was confirmed: the question closes, then [content] runs. */
fun onToolConfirmed(ui: RoomUi, vm: RoomViewModel, content: () -> Any?): Any {
    ui.tool = null
    content()
    return Unit
}
