@file:JvmName("VideoRoomKt")
@file:JvmMultifileClass

package com.talvovia.app2.room

// The video room's mic and camera toggles as RoomCallActionDispatcher (kinds 7 and 8) runs them.

/** The video room's mic: off when [st] shows it on, else on. */
fun toggleVideoMic(st: RoomUiState, vm: RoomViewModel): Any {
    vm.setMic(!st.micOn)
    return Unit
}

/** The video room's camera: off when [st] shows it on, else on. */
fun toggleVideoCamera(st: RoomUiState, vm: RoomViewModel): Any {
    vm.setCamera(!st.camOn)
    return Unit
}
