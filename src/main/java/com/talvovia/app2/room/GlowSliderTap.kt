/*
 * Turns a single tap into a slider value by dividing its x by width wPx and clamping the result to
 * 0..1.
 */
package com.talvovia.app2.room

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

internal suspend fun glowSliderTap(
    onValue: Function1<Float, Unit>,
    wPx: Float,
    scope: PointerInputScope
) {
    scope.detectTapGestures(onTap = { offset -> onValue((offset.x / wPx).coerceIn(0f, 1f)) })
}
