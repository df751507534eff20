package com.talvovia.app2.room

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.positionChange
import kotlin.math.abs

/**
 * Room swipe gesture: a vertical drag past [touch] calls the first (upwards) or
 * second (downwards) action of [cur] when vOk is set; a horizontal drag past
 * [touch] turns clean mode on (leftwards) or off (rightwards). Once a direction
 * is chosen, every later change of the gesture is consumed.
 */
internal suspend fun AwaitPointerEventScope.roomSwipeGesture(
    touch: Float,
    vOk: State<Boolean>,
    cur: State<Triple<() -> Unit, () -> Unit, (Boolean) -> Unit>>,
    isClean: State<Boolean>,
) {
    // requireUnconsumed = false starts tracking even if a child already consumed the down.
    awaitFirstDown(requireUnconsumed = false)
    var dx = 0f
    var dy = 0f
    var decided = false
    while (true) {
        val ev = awaitPointerEvent().changes.firstOrNull() ?: break
        if (!ev.pressed) break
        val delta = ev.positionChange()
        dx += delta.x
        dy += delta.y
        if (!decided) {
            // If vOk is false the gesture stays undecided, so a later horizontal drag can still
            // decide it.
            if (abs(dy) > abs(dx) && abs(dy) > touch) {
                if (vOk.value) {
                    if (dy < 0f) cur.value.first() else cur.value.second()
                    decided = true
                }
            } else if (abs(dx) > touch) {
                // Decides even when clean mode already matches. For example, dx = -30 with touch
                // 20 while already clean calls nothing.
                decided = true
                if (dx < 0f) { if (!isClean.value) cur.value.third(true) }
                else if (isClean.value) cur.value.third(false)
            }
        }
        // Changes are consumed only after a direction is chosen.
        if (decided) ev.consume()
    }
}
