// R8 name of androidx.compose.material3.IconKt: b = Icon(imageVector or painter,
// contentDescription, modifier, tint) with the tint as a Color or its packed long, and the $default mask.
@file:Suppress("UNCHECKED_CAST")

package v0

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Both overloads of b take the same argument layout and differ only in the image type. In the
 * default mask, bit value 4 marks the modifier slot and 8 the tint slot; a set bit means the
 * argument is ignored and the fallback is used.
 */
object q1_2 {
    @JvmStatic
    fun b(imageVector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Any, composer: Composer, changed: Int, default: Int) {
        // The composable body is run by casting it to a function of (Composer, Int) and calling it
        // with the caller's composer and a changed value of 0.
        val body: @Composable () -> Unit = {
            Icon(
                imageVector,
                contentDescription,
                if (default and 4 == 0 && modifier != null) modifier else Modifier,
                if (default and 8 == 0) if (tint is Color) tint else Color((tint as Long).toULong()) else LocalContentColor.current,
            )
        }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }

    @JvmStatic
    fun b(painter: Painter, contentDescription: String?, modifier: Modifier?, tint: Any, composer: Composer, changed: Int, default: Int) {
        // For example, default = 8 draws the painter in LocalContentColor.current. With default =
        // 0 and a Long tint, the long is unpacked to a Color. A tint that is neither a Color nor a
        // Long throws ClassCastException.
        val body: @Composable () -> Unit = {
            Icon(
                painter,
                contentDescription,
                if (default and 4 == 0 && modifier != null) modifier else Modifier,
                if (default and 8 == 0) if (tint is Color) tint else Color((tint as Long).toULong()) else LocalContentColor.current,
            )
        }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
