@file:JvmName("VideoRoomKt")
@file:JvmMultifileClass

package com.talvovia.app2.room

/**
 * A swatch of the video room's filter sheet (RoomViewModelIndexAction kind 2): filter [index]
 * (0 = none) for our camera, kept in the room state as [RoomViewModel.setFilter] does.
 */
fun applyFilter(vm: RoomViewModel, index: Int): Any {
    vm.setFilter(index)
    return Unit
}
