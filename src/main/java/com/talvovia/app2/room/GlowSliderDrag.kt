/*
 * Turns horizontal drags into slider values: each move divides the pointer's x by width wPx and
 * clamps it, so 150 over 300 gives 0.5.
 */
package com.talvovia.app2.room

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.ui.input.pointer.PointerInputScope

internal suspend fun glowSliderDrag(
    onValue: Function1<Float, Unit>,
    wPx: Float,
    scope: PointerInputScope
) {
    scope.detectHorizontalDragGestures { change, _ ->
        onValue((change.position.x / wPx).coerceIn(0f, 1f))
    }
}
