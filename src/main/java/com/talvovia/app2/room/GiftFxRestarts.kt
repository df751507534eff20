@file:JvmName("GiftFxKt")
@file:JvmMultifileClass

package com.talvovia.app2.room

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.dp

/** Restart of [GiftArt] (RoomComposable2 kind 0): the gift's icon (or emoji) at [size] dp. */
fun giftArtAt(ev: GiftEvent, size: Float, changed: Int, composer: Composer, flags: Int): Any {
    val body: @Composable () -> Unit = { GiftArt(ev, size.dp) }
    @Suppress("UNCHECKED_CAST")
    (body as (Composer, Int) -> Unit)(composer, 0)
    return Unit
}

/**
 * Restart of [GiftFxLayer] (GiftFxComposable2 kind 0): the gift effects of [events] played over the
 * room; bits 1-3 of [default] = no [onHead], [sound] or [shake] given (their defaults apply).
 */
fun renderGiftFxLayer(
    events: List<GiftEvent>, onHead: ((Int) -> Int?)?, sound: Boolean, shake: Boolean, onDone: (Int) -> Unit,
    changed: Int, default: Int, composer: Composer, flags: Int,
): Any {
    val head: (Int) -> Int? = if (default and (1 shl 1) != 0 || onHead == null) { _ -> null } else onHead
    val withSound = if (default and (1 shl 2) != 0) true else sound
    val withShake = if (default and (1 shl 3) != 0) true else shake
    val body: @Composable () -> Unit = { GiftFxLayer(events, head, withSound, withShake, onDone) }
    @Suppress("UNCHECKED_CAST")
    (body as (Composer, Int) -> Unit)(composer, 0)
    return Unit
}
