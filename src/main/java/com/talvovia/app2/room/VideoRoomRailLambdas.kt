@file:JvmName("VideoRoomKt")
@file:JvmMultifileClass

package com.talvovia.app2.room

import androidx.compose.runtime.MutableState

// VideoRoomBody's lambdas over the view model that the Java lambda classes call (RoomViewModelThunk
// kinds 3 to 5: the stage rail's buttons of our own camera; RoomViewModelPairAction kind 1: a
// guest taken off the stage).

/** The stage rail's "Flip": front and back camera swap. */
@JvmName("VideoRoomBody\$lambda\$2")
fun videoRoomFlip(vm: RoomViewModel): Any {
    vm.flipCamera()
    return Unit
}

/** The stage rail's "Mirror": our self-view is mirrored or not. */
@JvmName("VideoRoomBody\$lambda\$3")
fun videoRoomMirror(vm: RoomViewModel): Any {
    vm.toggleMirror()
    return Unit
}

/** The stage rail's "Leave the seat": our camera goes off and we step down from the stage. */
@JvmName("VideoRoomBody\$lambda\$4")
fun videoRoomStepDown(vm: RoomViewModel): Any {
    vm.stepDown()
    return Unit
}

/**
 * A guest picked to come off the video stage ([uid], [name]): their seat is kicked and the picker
 * ([picked], the guest it was opened for) closes.
 */
@JvmName("VideoRoomBody\$lambda\$9")
fun videoRoomKickGuest(vm: RoomViewModel, picked: MutableState<Any?>, uid: Int, name: String): Any {
    vm.kickGuest(uid)
    picked.value = null
    return Unit
}
