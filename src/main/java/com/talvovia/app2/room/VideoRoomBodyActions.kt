@file:JvmName("VideoRoomKt")
@file:JvmMultifileClass

package com.talvovia.app2.room

// VideoRoomBody's PK and YouTube actions (VideoRoomAction kinds 6, 11, 12 and 14). The tree draws the
// video room's PK bar, PK invite card and YouTube panel in RoomScreen, for audio and video rooms alike.

/** End PK on the PK bar (VideoRoomAction kind 6): ends the battle (room.php?a=chat pk_end). */
fun endPk(vm: RoomViewModel): Any {
    vm.endPk()
    return Unit
}

/** Accept on the incoming PK invite (VideoRoomAction kind 11): answers the invite shown (pk_accept). */
fun acceptPkInvite(vm: RoomViewModel): Any {
    vm.s.value.pkInvite?.let { vm.answerPk(it, true) }
    return Unit
}

/** Decline on the incoming PK invite (VideoRoomAction kind 12): answers the invite shown (pk_decline). */
fun declinePk(vm: RoomViewModel): Any {
    vm.s.value.pkInvite?.let { vm.answerPk(it, false) }
    return Unit
}

/** The YouTube panel's stop (VideoRoomAction kind 14): the room's video stops for everyone. */
fun stopYoutube(vm: RoomViewModel): Any {
    vm.ytStop()
    return Unit
}
