// R8 name of androidx.compose.ui.graphics.ColorKt with RectangleShapeKt merged in:
// d(argb) = Color(argb) as its packed long, a_3 = RectangleShape.
package s1

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

object p0_2 {
    @JvmStatic
    fun d(argb: Long): Long = Color(argb).value.toLong()

    @JvmField
    val a_3: Shape = RectangleShape
}
