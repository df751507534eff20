@file:JvmName("RoomToolsKt")
@file:JvmMultifileClass

package com.talvovia.app2.room

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput

/**
 * The room's tap-hearts layer over [modifier]: each tap on it sends one heart reaction
 * ([TapHeartsSender], RoomViewModel.react). The room screen lays it under its content, so it takes
 * the taps that land on nothing else.
 */
@Composable
fun TapHearts(vm: RoomViewModel, modifier: Modifier) {
    Box(modifier.pointerInput(vm) { with(TapHeartsSender(vm)) { sendTapHearts() } })
}

/** TapHearts' restart (PkResultComposable kind 1). */
@Suppress("UNCHECKED_CAST")
fun tapHearts(vm: RoomViewModel, modifier: Modifier, changed: Int, flags: Int, composer: Composer, changed2: Int): Any {
    val body: @Composable () -> Unit = { TapHearts(vm, modifier) }
    (body as (Composer, Int) -> Unit)(composer, 0)
    return Unit
}
