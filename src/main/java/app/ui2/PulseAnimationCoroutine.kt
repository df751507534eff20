package app.ui2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope

/** Shakes [target] three times between 10 and -10, then settles it at 0; does nothing while [repeats] is not positive. */
internal class PulseAnimationCoroutine(
    private val repeats: Int,
    private val target: Animatable<Float, AnimationVector1D>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (repeats <= 0) return
        // Each pass swings to 10 and then -10 at 40 ms per leg. Three passes take 240 ms, and
        // settling adds 40 ms, so the shake lasts 280 ms.
        for (i in 1..3) {
            target.animateTo(10f, tween(40))
            target.animateTo(-10f, tween(40))
        }
        target.animateTo(0f, tween(40))
    }
}
