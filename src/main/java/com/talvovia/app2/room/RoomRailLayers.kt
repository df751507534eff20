@file:JvmName("RoomRailKt")
@file:JvmMultifileClass

package com.talvovia.app2.room

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

/** The box face's gift icon bobbing (RoomSelectorFunction kind 3): up to 3 px up as [bob] runs 0 to 1. */
fun applyBoxTilt(bob: State<Float>, scope: GraphicsLayerScope): Any {
    scope.translationY = -bob.value * 3f
    return Unit
}
