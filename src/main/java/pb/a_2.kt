// R8 name of a class R8 merged from Compose statics: m = Modifier.clip(shape) (ClipKt), N = Int.sp
// and M = Double.sp (TextUnitKt, packed TextUnit as its long), and material-icons-extended getters
// H, K, P (each returns the Icons.* named on it, chosen by the label its callers show).
// (Its Kotlin member q = kotlin.comparisons.compareValues is written in place by callers.)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package pb

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.sp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBalance
import androidx.compose.material.icons.filled.Help
import androidx.compose.material.icons.filled.VolumeUp
import androidx.compose.ui.graphics.vector.ImageVector

object a_2 {
    /** Icons.Filled.AccountBalance */
    @JvmStatic
    fun H(): ImageVector = Icons.Filled.AccountBalance

    /** Icons.Filled.Help */
    @JvmStatic
    fun K(): ImageVector = Icons.Filled.Help

    /** Icons.Filled.VolumeUp */
    @JvmStatic
    fun P(): ImageVector = Icons.Filled.VolumeUp

    @JvmStatic
    fun m(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)

    @JvmStatic
    fun N(value: Int): Long = value.sp.packedValue

    @JvmStatic
    fun M(value: Double): Long = value.sp.packedValue
}
