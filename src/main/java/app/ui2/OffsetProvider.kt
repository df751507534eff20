package app.ui2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

/** `Modifier.offset` block: shifts horizontally by the current animated value, rounded to whole pixels. */
internal class OffsetProvider(
    private val offsetSource: Animatable<Float, AnimationVector1D>,
    private val kind: Int,
) {
    operator fun invoke(scope: Density): IntOffset {
        return when (kind) {
            // 12.6 becomes 13 and y stays 0. Every kind gives the same
            // offset.
            0 -> IntOffset(offsetSource.value.roundToInt(), 0)
            else -> IntOffset(offsetSource.value.roundToInt(), 0)
        }
    }
}
