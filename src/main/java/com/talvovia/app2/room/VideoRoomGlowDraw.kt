@file:JvmName("VideoRoomKt")
@file:JvmMultifileClass

package com.talvovia.app2.room

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.drawscope.DrawScope

/** GlowSlider's canvas (RoomSelectorFunction kind 1): the slider drawn at [anim]'s position. */
@JvmName("drawSlider")
fun glowSliderDraw(anim: State<Float>, scope: DrawScope): Any {
    drawSlider(anim, scope)
    return Unit
}
