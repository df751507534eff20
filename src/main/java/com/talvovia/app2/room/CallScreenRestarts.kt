/*
 * Runs CallBody again inside the caller's composer. A composable lambda wrapping it is cast to its
 * compiled (Composer, Int) form and called with 0 as the changed flags, so the changed and
 * changed2 arguments are not used.
 */
@file:JvmName("CallScreenKt")
@file:JvmMultifileClass

package com.talvovia.app2.room

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.talvovia.app2.data.RoomInfo
import com.talvovia.app2.data.RoomMe

/** CallBody's restart (RoomBodyComposable kind 0): the private call's screen. */
@Suppress("UNCHECKED_CAST")
fun recomposeCallBody(st: RoomUiState, vm: RoomViewModel, room: RoomInfo, me: RoomMe?, onExit: () -> Any?, changed: Int, composer: Composer, changed2: Int): Any {
    // The wrapping lambda drops whatever onExit returns.
    val body: @Composable () -> Unit = { CallBody(st, vm, room, me, { onExit() }) }
    (body as (Composer, Int) -> Unit)(composer, 0)
    return Unit
}
