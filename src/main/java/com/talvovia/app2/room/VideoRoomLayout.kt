@file:JvmName("VideoRoomKt")
@file:JvmMultifileClass

package com.talvovia.app2.room

import androidx.compose.runtime.MutableState

/**
 * The stage layout sheet's pick (VideoStageLayoutSheet1's onPick; ViewModelCallback kind 2): stores
 * the room's layout (its seat count: 1 single LIVE, 6, 9 or 12; the poll hands it back as the
 * room's layout) and closes the sheet ([shown]).
 */
fun setLayoutAndHide(vm: RoomViewModel, layout: Int, shown: MutableState<Boolean>): Any {
    vm.setPref("layout", layout)
    shown.value = false
    return Unit
}
