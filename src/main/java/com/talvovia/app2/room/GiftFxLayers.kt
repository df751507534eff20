@file:JvmName("GiftFxKt")
@file:JvmMultifileClass

package com.talvovia.app2.room

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * The gift banner's slide (RoomSelectorFunction kind 2): [bn] runs from -1 (off to the left) to 0
 * (in place); hidden once nearly off-screen, as GiftFxLayer's banner row.
 */
fun bnGraphicsLayer(bn: State<Float>, scope: GraphicsLayerScope): Any {
    scope.translationX = scope.density * 320 * bn.value
    scope.alpha = if (bn.value < -0.9f) 0f else 1f
    return Unit
}
