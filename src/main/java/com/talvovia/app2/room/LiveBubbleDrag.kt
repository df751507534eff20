@file:JvmName("LiveBubbleKt")
@file:JvmMultifileClass

package com.talvovia.app2.room

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange

/**
 * The floating bubble's drag step (PairInvoker kind 0, detectDragGestures' onDrag): the change is
 * consumed, so a drag never counts as the tap that opens the room, and the bubble's [offset] moves
 * by [drag] (an [Offset], boxed as Java hands it on).
 */
fun updateOffset(offset: MutableState<Offset>, change: PointerInputChange, drag: Any): Any {
    change.consume()
    offset.value += drag as Offset
    return Unit
}
