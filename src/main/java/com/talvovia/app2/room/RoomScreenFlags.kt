@file:JvmName("RoomScreenKt")
@file:JvmMultifileClass

package com.talvovia.app2.room

// The room screen's own flag lambda over the view model (RoomViewModelAction kind 1, the
// two-argument form).

/** The stage rail's camera switch of the room screen: our camera goes on or off ([RoomViewModel.setCamera]). */
fun onFlagChanged(vm: RoomViewModel, on: Boolean): Any {
    vm.setCamera(on)
    return Unit
}
