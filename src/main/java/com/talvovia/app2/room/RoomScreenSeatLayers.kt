@file:JvmName("RoomScreenKt")
@file:JvmMultifileClass

package com.talvovia.app2.room

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

/**
 * An orbit seat's place in the ring layout (FloatTripleLambda kind 0, the seat's `offset { }`):
 * the [size] px cell centred on ([x], [y]) px, e.g. x 200 and size 64 give 168.
 */
@Suppress("UNUSED_PARAMETER")
fun cellOffset(x: Float, size: Float, y: Float, density: Density): Any =
    IntOffset((x - size / 2).roundToInt(), (y - size / 2).roundToInt())

/** The host seat's place in the ring layout (FloatTripleLambda kind 1): centred like [cellOffset]. */
fun cellOffsetAlt(x: Float, size: Float, y: Float, density: Density): Any = cellOffset(x, size, y, density)

/**
 * A seat cell's layer (FloatPairLambda kind 1): the cell drawn at [scale] of its size and at
 * [alpha] opacity, as its appearing animation sets them.
 */
fun seatCellDraw(scale: Float, alpha: Float, layer: GraphicsLayerScope): Any {
    layer.scaleX = scale
    layer.scaleY = scale
    layer.alpha = alpha
    return Unit
}
