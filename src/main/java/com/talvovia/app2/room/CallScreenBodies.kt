@file:JvmName("CallScreenKt")
@file:JvmMultifileClass

package com.talvovia.app2.room

import androidx.compose.runtime.MutableState

/**
 * The call screen's hang-up confirm ("Yes, hang up"): the question closes, the call ends on the
 * server and the room is left ([hangUp]), then [onDone] leaves the screen.
 */
fun hangUpConfirmed(vm: RoomViewModel, onDone: () -> Any?, confirm: MutableState<Boolean>): Any {
    confirm.value = false
    vm.hangUp()
    onDone()
    return Unit
}
