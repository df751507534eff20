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

/**
 * Restart of [RailBtn] (GiftFxComposable2 kind 1): the stage rail's round button [icon] with
 * [label], lit while [active], red for [warn]; bit 3 of [default] = no warn given.
 */
fun railBtn(
    icon: androidx.compose.ui.graphics.vector.ImageVector, label: String, active: Boolean, warn: Boolean, onClick: () -> Any?,
    changed: Int, default: Int, composer: Composer, flags: Int,
): Any {
    val red = if (default and (1 shl 3) != 0) false else warn
    val body: @Composable () -> Unit = { RailBtn(icon, label, active, red, RoomSupplierFunction(onClick, 7) as () -> Unit) }
    @Suppress("UNCHECKED_CAST")
    (body as (Composer, Int) -> Unit)(composer, 0)
    return Unit
}
