@file:JvmName("RoomScreenKt")
@file:JvmMultifileClass

package com.talvovia.app2.room

import androidx.compose.runtime.MutableState

/**
 * The seat menu's kick of the room screen (RoomViewModelPairAction kind 0): [uid] ([name]) is
 * taken off the seat and the menu ([menu], the seat it was opened for) closes.
 */
@JvmName("RoomScreen\$lambda\$31")
fun roomScreenKickSeat(vm: RoomViewModel, menu: MutableState<Any?>, uid: Int, name: String): Any {
    vm.kickSeat(uid)
    menu.value = null
    return Unit
}
