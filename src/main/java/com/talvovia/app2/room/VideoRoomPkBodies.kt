@file:JvmName("VideoRoomKt")
@file:JvmMultifileClass

package com.talvovia.app2.room

import androidx.compose.runtime.MutableState

/** The video room's PK sheet sends its choice (RoomFunction3 kind 1), as the room screen's does. */
@JvmName("invitePk")
fun videoRoomInvitePk(vm: RoomViewModel, open: MutableState<Boolean>, target: PkTarget, minutes: Int, punishment: String): Any {
    open.value = false
    vm.invitePk(target, minutes, punishment)
    return Unit
}
