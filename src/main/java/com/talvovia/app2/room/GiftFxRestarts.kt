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
