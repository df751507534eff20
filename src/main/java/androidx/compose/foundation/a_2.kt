// R8 name of androidx.compose.foundation.BackgroundKt with ClickableKt merged in:
// b = background(color, shape) with the colour as a Color or its packed long, a = background(brush),
// f = clickable($default)(enabled, onClickLabel, onClick); R8 dropped the always-null role.
package androidx.compose.foundation

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

object a_2 {
    @JvmStatic
    fun b(modifier: Modifier, color: Any, shape: Shape): Modifier =
        modifier.background(if (color is Color) color else Color((color as Long).toULong()), shape)

    @JvmStatic
    fun a(modifier: Modifier, brush: Brush): Modifier = modifier.background(brush)

    @JvmStatic
    fun f(modifier: Modifier, enabled: Boolean, onClickLabel: String?, onClick: () -> Any?, default: Int): Modifier = modifier.clickable(
        enabled = if (default and 1 == 0) enabled else true,
        onClickLabel = if (default and 2 == 0) onClickLabel else null,
        onClick = { onClick() },
    )
}
