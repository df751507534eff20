// R8 name of androidx.compose.foundation.shape.RoundedCornerShapeKt: a = CircleShape,
// a(dp) = RoundedCornerShape(size) with the Dp as its float value.
package l0

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Dp

object e_2 {
    @JvmField
    val a: RoundedCornerShape = CircleShape

    @JvmStatic
    fun a(size: Float): RoundedCornerShape = RoundedCornerShape(Dp(size))
}
