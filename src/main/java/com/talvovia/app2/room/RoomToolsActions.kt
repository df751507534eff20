@file:JvmName("RoomToolsKt")
@file:JvmMultifileClass

package com.talvovia.app2.room

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalViewConfiguration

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

/**
 * The room's swipe layer: a vertical drag runs [onUp] / [onDown] while [vertical] is on, a
 * horizontal one turns clean mode on (leftwards) or off (rightwards) through [onClean]
 * (roomSwipeGesture; the drag must pass the touch slop).
 */
@Composable
fun RoomSwipe(onUp: () -> Unit, onDown: () -> Unit, onClean: (Boolean) -> Unit, vertical: Boolean, clean: Boolean, modifier: Modifier = Modifier) {
    val touch = LocalViewConfiguration.current.touchSlop
    val vOk = rememberUpdatedState(vertical)
    val cur = rememberUpdatedState(Triple(onUp, onDown, onClean))
    val isClean = rememberUpdatedState(clean)
    Box(modifier.pointerInput(Unit) { awaitEachGesture { roomSwipeGesture(touch, vOk, cur, isClean) } })
}

/** RoomSwipe's restart (RoomGridComposable kind 2); bit 5 of [default] = no modifier given. */
@Suppress("UNCHECKED_CAST")
fun roomSwipe(
    onUp: () -> Any?, onDown: () -> Any?, onClean: (Boolean) -> Any?, vertical: Boolean, clean: Boolean, modifier: Modifier?,
    changed: Int, default: Int, composer: Composer, flags: Int,
): Any {
    val m = if (default and (1 shl 5) != 0 || modifier == null) Modifier else modifier
    val body: @Composable () -> Unit = { RoomSwipe(RoomSupplierFunction(onUp, 3) as () -> Unit, RoomSupplierFunction(onDown, 4) as () -> Unit, { onClean(it) }, vertical, clean, m) }
    (body as (Composer, Int) -> Unit)(composer, 0)
    return Unit
}
