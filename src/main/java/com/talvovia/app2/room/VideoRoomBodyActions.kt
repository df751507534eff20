@file:JvmName("VideoRoomKt")
@file:JvmMultifileClass

package com.talvovia.app2.room

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// VideoRoomBody's PK, YouTube and Ludo actions (VideoRoomAction kinds 6, 11, 12, 14, 0, 1 and 15-18). The
// tree draws the video room's PK bar, PK invite card, YouTube panel and Ludo panel in RoomScreen, for
// audio and video rooms alike.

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

/** The Ludo panel's End game / Close (VideoRoomAction kind 0): the room's table goes (room.php?a=ludo close). */
fun closeLudo(vm: RoomViewModel): Any = ludo(vm, "close")

/** The Ludo panel's hide button (VideoRoomAction kind 1): the panel hides, the table stays. */
fun toggleLudoPanel(vm: RoomViewModel): Any {
    vm._s.update { it.copy(showLudo = !it.showLudo) }
    return Unit
}

/** The Ludo panel's Open table / New table (VideoRoomAction kind 15). */
fun openLudo(vm: RoomViewModel): Any = ludo(vm, "open")

/** The Ludo panel's Join (VideoRoomAction kind 16): a seat at the table with a free colour. */
fun joinLudo(vm: RoomViewModel): Any = ludo(vm, "join")

/** The Ludo panel's Leave (VideoRoomAction kind 17). */
fun leaveLudo(vm: RoomViewModel): Any = ludo(vm, "leave")

/** The Ludo panel's Start (VideoRoomAction kind 18). */
fun startLudo(vm: RoomViewModel): Any = ludo(vm, "start")

/** One Ludo step of the room's table ([token]: the doll a move takes) through RoomViewModel.ludoAct. */
internal fun ludo(vm: RoomViewModel, action: String, token: Int? = null): Any {
    vm.viewModelScope.launch { vm.ludoAct(token, action) }
    return Unit
}
