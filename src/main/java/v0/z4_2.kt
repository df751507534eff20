// R8 name of androidx.compose.material3.SurfaceKt: a = Surface(modifier, shape, color,
// contentColor, tonalElevation, shadowElevation, border, content) with packed colours, Dp values as
// floats and the $default mask.
@file:Suppress("UNCHECKED_CAST")

package v0

import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

object z4_2 {
    /**
     * Mask bits: modifier 0, shape 1, color 2, contentColor 3, tonalElevation 4, shadowElevation
     * 5, border 6. The content slot has no bit and is always used.
     */
    @JvmStatic
    fun a(
        modifier: Modifier?, shape: Shape?, color: Any, contentColor: Any, tonalElevation: Float, shadowElevation: Float,
        border: BorderStroke?, content: Function2<Composer, Int, Any?>, composer: Composer, changed: Int, default: Int,
    ) {
        fun given(bit: Int) = default and (1 shl bit) == 0
        // Accepts a Color as it is. Otherwise the argument must be a Long, which is unpacked into
        // a Color; any other type throws ClassCastException.
        fun color(value: Any) = if (value is Color) value else Color((value as Long).toULong())
        // The surface colour is resolved first because the default content colour is derived from
        // it. For example, default = 12 (bits 2 and 3) takes colorScheme.surface and then
        // contentColorFor(surface). default = 16 makes the tonal elevation 0 dp whatever float was
        // passed. A null modifier or shape falls back to Modifier or RectangleShape even when its
        // bit is clear.
        val body: @Composable () -> Unit = {
            val surfaceColor = if (given(2)) color(color) else MaterialTheme.colorScheme.surface
            Surface(
                modifier = if (given(0) && modifier != null) modifier else Modifier,
                shape = if (given(1) && shape != null) shape else RectangleShape,
                color = surfaceColor,
                contentColor = if (given(3)) color(contentColor) else contentColorFor(surfaceColor),
                tonalElevation = Dp(if (given(4)) tonalElevation else 0f),
                shadowElevation = Dp(if (given(5)) shadowElevation else 0f),
                border = if (given(6)) border else null,
                content = content as @Composable () -> Unit,
            )
        }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
