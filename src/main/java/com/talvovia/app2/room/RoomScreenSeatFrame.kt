/*
 * Draws a seat's frame image at a square size in dp, and gives callers that hold the composer a
 * restart form that runs the same drawing through a composable lambda.
 */
@file:JvmName("RoomScreenKt")
@file:JvmMultifileClass

package com.talvovia.app2.room

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.talvovia.app2.data.SeatFrame

/** A seat's frame ([SeatFrame.asset], the image drawn around the seat's avatar) at [size] dp. */
@Composable
fun SeatFrameArt(frame: SeatFrame, size: Float) {
    // A blank asset returns before AsyncImage is reached, so the seat shows no frame at all.
    if (frame.asset.isBlank()) return
    AsyncImage(model = frame.asset, contentDescription = frame.code, modifier = Modifier.size(size.dp), contentScale = ContentScale.Fit)
}

/** Restart of [SeatFrameArt] (RoomComposable2 kind 1). */
fun seatFrameAt(frame: SeatFrame, size: Float, changed: Int, composer: Composer, flags: Int): Any {
    val body: @Composable () -> Unit = { SeatFrameArt(frame, size) }
    // The composable lambda is called through its (Composer, Int) form with 0 as its changed bits.
    @Suppress("UNCHECKED_CAST")
    (body as (Composer, Int) -> Unit)(composer, 0)
    return Unit
}
