@file:JvmName("CallScreenKt")
@file:JvmMultifileClass

package com.talvovia.app2.room

// The call screen's mic and camera buttons as RoomCallActionDispatcher (kinds 0 and 1) runs them.

/** The call's mic button: the mic goes off when [st] shows it on, else on. */
fun toggleCallMic(st: RoomUiState, vm: RoomViewModel): Any {
    vm.setMic(!st.micOn)
    return Unit
}

/** The call's camera button: the camera goes off when [st] shows it on, else on. */
fun toggleCallCamera(st: RoomUiState, vm: RoomViewModel): Any {
    vm.setCamera(!st.camOn)
    return Unit
}
