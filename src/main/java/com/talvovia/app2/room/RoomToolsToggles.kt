@file:JvmName("RoomToolsKt")
@file:JvmMultifileClass

package com.talvovia.app2.room

// Rows of the More and Tools sheets as RoomCallActionDispatcher (kinds 4-6) runs them.

/**
 * The More sheet's "Slow mode (chat)" row: says how long the host makes everyone wait between
 * messages, or that slow mode is off; the interval is the host's to change.
 */
fun slowModeInfo(st: RoomUiState, vm: RoomViewModel): Any {
    if (st.slowMode > 0) vm.toast("The host set ${st.slowMode} s between messages") else vm.toast("Slow mode is off")
    return Unit
}

/** The Tools sheet's mic row: the mic goes off when [st] shows it on, else on. */
fun toggleMicFromTools(st: RoomUiState, vm: RoomViewModel): Any {
    vm.setMic(!st.micOn)
    return Unit
}

/** The Tools sheet's camera row: the camera goes off when [st] shows it on, else on. */
fun toggleCameraFromTools(st: RoomUiState, vm: RoomViewModel): Any {
    vm.setCamera(!st.camOn)
    return Unit
}
