@file:JvmName("GiftFxKt")
@file:JvmMultifileClass

package com.talvovia.app2.room

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

/**
 * Where a flying gift's box goes (FloatTripleLambda's last kind, the flyer's `offset { }`): the
 * [size] dp box centred on ([x], [y]) px of the flight's curve.
 */
fun flyerOffset(x: Float, y: Float, size: Float, density: Density): Any = with(density) {
    IntOffset((x - size.dp.toPx() / 2).toInt(), (y - size.dp.toPx() / 2).toInt())
}

/**
 * A flying gift's layer (FloatPairLambda kind 0): grown to [scale], tilted from -20° at the start
 * of the flight to +8° on arrival ([p] runs 0..1), fading in over the first tenth of the flight.
 */
fun flyerGraphicsLayer(scale: Float, p: Float, layer: GraphicsLayerScope): Any {
    layer.scaleX = scale
    layer.scaleY = scale
    layer.rotationZ = 28f * p - 20f
    layer.alpha = if (p < 0.1f) p * 10 else 1f
    return Unit
}
