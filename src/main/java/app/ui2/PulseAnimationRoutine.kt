package app.ui2

import androidx.compose.animation.core.Animatable
import kotlinx.coroutines.CoroutineScope

/**
 * The launch block that springs a swipe's offset back to rest: kind 0 animates [animatable] (a
 * Float Animatable) to 0, as SwipeToReply's drag end does with its offset. ScrollThresholdAction
 * launches it when a drag ends; UiAction's kind 25 launches it the same way.
 */
class PulseAnimationRoutine(
    private val kind: Int,
    completion: kotlin.coroutines.Continuation<*>?,
    private val animatable: Animatable<*, *>,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        (animatable as Animatable<Float, *>).animateTo(0f)
    }
}
