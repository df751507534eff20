// R8 name of androidx.compose.foundation.BorderKt (merged with material icon getters):
// e(modifier, width, color, shape) = border(width, color, shape), width as the Dp's float value
// and the colour as a Color or its packed long.
package s0

import androidx.compose.foundation.border
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

object g_2 {
    @JvmStatic
    fun e(modifier: Modifier, width: Float, color: Any, shape: Shape): Modifier =
        modifier.border(Dp(width), if (color is Color) color else Color((color as Long).toULong()), shape)
}
