// R8 name of androidx.compose.ui.graphics.SolidColor (its constructor takes the Color value class,
// seen as a packed long): `s1.x0_2(color)` = SolidColor(color), the colour as a Color or its packed
// long. Used as the fill brush of inlined icon paths.
package s1

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

fun x0_2(color: Any): SolidColor = SolidColor(if (color is Color) color else Color((color as Long).toULong()))
