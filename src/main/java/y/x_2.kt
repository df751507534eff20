// R8 name of androidx.compose.animation.core.EasingKt (its easing constants as fields, in the
// library's declaration order): a = FastOutSlowInEasing, the easing tween() uses by default
// (Ludo's token moves: `tween(420, easing = x_2.a)`).
package y

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing

object x_2 {
    @JvmField
    val a: Easing = FastOutSlowInEasing
}
