// R8 name of a class R8 merged from Compose statics: m = Modifier.clip(shape) (ClipKt),
// N = Int.sp and M = Double.sp (TextUnitKt, packed TextUnit as its long).
// (Its Kotlin member q = kotlin.comparisons.compareValues is written in place by callers.)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package pb

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.sp

object a_2 {
    @JvmStatic
    fun m(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)

    @JvmStatic
    fun N(value: Int): Long = value.sp.packedValue

    @JvmStatic
    fun M(value: Double): Long = value.sp.packedValue
}
