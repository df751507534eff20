// R8 name of androidx.compose.foundation.layout.Arrangement: i(space) = spacedBy(space) with the
// Dp as its float value. (a = Start, c = Top are written in place as Arrangement.Start/Top.)
package e0

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.Dp

object j {
    @JvmStatic
    fun i(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(Dp(space))
}
