package com.talvovia.app2.room

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.ui2.AppColors

internal fun drawSlider(anim: State<Float>, canvas: DrawScope) {
    with(canvas) {
        // The 10 dp track is centered vertically. A corner radius of half its height gives fully
        // round ends.
        val centerY = size.height * 0.5f
        val track = 10.dp.toPx()
        val radius = track / 2
        val top = centerY - radius
        // Background track
        drawRoundRect(
            color = Color.White.copy(alpha = 0.14f),
            topLeft = Offset(0f, top),
            size = Size(size.width, track),
            cornerRadius = CornerRadius(radius, radius)
        )
        // Filled part up to the current value
        val filled = (anim.value * size.width).coerceIn(0f, size.width)
        drawRoundRect(
            brush = Brush.horizontalGradient(listOf(Color(0xFF7A3BFF), AppColors.Green)),
            topLeft = Offset(0f, top),
            size = Size(filled, track),
            cornerRadius = CornerRadius(radius, radius)
        )
        // Knob: glow, white disc and colored center
        val knobX = filled.coerceIn(11.dp.toPx(), size.width - 11.dp.toPx())
        drawCircle(AppColors.Green.copy(alpha = 0.22f), radius = 20.dp.toPx(), center = Offset(knobX, centerY))
        drawCircle(Color.White, radius = 11.dp.toPx(), center = Offset(knobX, centerY))
        drawCircle(AppColors.Green, radius = 5.dp.toPx(), center = Offset(knobX, centerY))
    }
}

@Composable
internal fun BoxWithConstraintsScope.GlowSliderContent(
    onValue: Function1<Float, Unit>,
    anim: State<Float>
) {
    val wPx = with(LocalDensity.current) { maxWidth.toPx() }
    val cb = rememberUpdatedState(onValue)
    // Separate pointerInput blocks let the tap and drag detectors run side by side. Keyed on
    // wPx, they restart when the width changes; the latest onValue is read through cb, so a new
    // callback does not cancel a drag in progress.
    val mod = Modifier
        .fillMaxSize()
        .pointerInput(wPx) { glowSliderTap({ cb.value(it) }, wPx, this) }
        .pointerInput(wPx) { glowSliderDrag({ cb.value(it) }, wPx, this) }
    Canvas(mod) { drawSlider(anim, this) }
}
