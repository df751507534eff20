// R8 name of androidx.compose.ui.graphics.Color (value class, seen as its packed long):
// b = Color.Black, d = Color.White, g = Color.Transparent, h = Color.Unspecified,
// c(alpha, color) = color.copy(alpha = alpha). Callers that use x_2 as a type write Color.
package s1

import androidx.compose.ui.graphics.Color

object x_2 {
    @JvmField
    val b: Long = Color.Black.value.toLong()

    @JvmField
    val d: Long = Color.White.value.toLong()

    @JvmField
    val g: Long = Color.Transparent.value.toLong()

    @JvmField
    val h: Long = Color.Unspecified.value.toLong()

    @JvmStatic
    fun c(alpha: Float, color: Any): Long =
        (if (color is Color) color else Color((color as Long).toULong())).copy(alpha = alpha).value.toLong()
}
