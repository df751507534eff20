@file:JvmName("RoomToolsKt")
@file:JvmMultifileClass

package com.talvovia.app2.room

import androidx.compose.runtime.MutableState

/**
 * The Tools sheet's "Clear all seats?" confirm (RoomActionThunk's three-argument form): the
 * question closes first, then every seat is emptied (clear_seats) and [onDismiss] closes the sheet.
 */
fun confirmClearSeats(vm: RoomViewModel, onDismiss: () -> Any?, confirm: MutableState<Boolean>): Any {
    confirm.value = false
    vm.clearSeats()
    onDismiss()
    return Unit
}
