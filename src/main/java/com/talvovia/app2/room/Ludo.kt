@file:JvmName("LudoKt")
@file:JvmMultifileClass

package com.talvovia.app2.room

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope
import y.x_2

// Slides the doll to the target position while it hops up and back down.
private suspend fun <T, V : AnimationVector> CoroutineScope.startDoll(
    x: Animatable<T, V>, y: Animatable<T, V>,
    hop: Animatable<Float, AnimationVector1D>, target: Pair<T, T>
) {
    // Both axes use the same 420 ms tween and easing, so x and y arrive together.
    launch2 { x.animateTo(target.first, tween(420, easing = x_2.a)) }
    launch2 { y.animateTo(target.second, tween(420, easing = x_2.a)) }
    launch2 {
        // Rise and fall take 210 ms each, adding up to the 420 ms slide.
        hop.animateTo(1.0f, tween(210))
        hop.animateTo(0.0f, tween(210))
    }
}

/** The Ludo board drawn at [cell] px a cell: the board Canvas of LudoPanel (ScaledDispatchFunction1 kind 0). */
fun paintBoard(cell: Float, scope: androidx.compose.ui.graphics.drawscope.DrawScope): Any {
    scope.drawBoard(cell)
    return Unit
}
