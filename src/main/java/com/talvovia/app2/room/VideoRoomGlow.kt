@file:JvmName("VideoRoomKt")
@file:JvmMultifileClass

package com.talvovia.app2.room

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** Restart of [GlowSlider] (RoomComposable2 kind 2): the beauty sheet's slider at [value]. */
fun glowSlider(value: Float, onChange: (Float) -> Unit, changed: Int, composer: Composer, flags: Int): Any {
    val body: @Composable () -> Unit = { GlowSlider(value, onChange) }
    @Suppress("UNCHECKED_CAST")
    (body as (Composer, Int) -> Unit)(composer, 0)
    return Unit
}
