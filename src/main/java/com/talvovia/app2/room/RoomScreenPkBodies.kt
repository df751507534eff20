@file:JvmName("RoomScreenKt")
@file:JvmMultifileClass

package com.talvovia.app2.room

import androidx.compose.runtime.MutableState

/**
 * The room screen's PK sheet sends its choice (RoomFunction3 kind 0): the sheet ([open]) closes
 * and [target] gets the invite of [minutes] minutes with [punishment].
 */
fun invitePk(vm: RoomViewModel, open: MutableState<Boolean>, target: PkTarget, minutes: Int, punishment: String): Any {
    open.value = false
    vm.invitePk(target, minutes, punishment)
    return Unit
}

/**
 * Opens the room screen's PK sheet (RoomActionInvoker kind 2, the Tools grid's "PK"): [open] shows
 * it and the live rooms to challenge load.
 */
fun onOpenPkTargets(vm: RoomViewModel, open: MutableState<Boolean>): Any {
    open.value = true
    vm.loadPkTargets()
    return Unit
}
