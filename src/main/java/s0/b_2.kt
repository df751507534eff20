// R8 name of a class R8 merged from material-icons-extended getters (one icon each, chosen by the
// label its callers show beside it).
package s0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Flag
import androidx.compose.material.icons.filled.Group
import androidx.compose.material.icons.filled.Insights
import androidx.compose.material.icons.filled.MicOff
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.SwapHoriz
import androidx.compose.material.icons.filled.WorkspacePremium
import androidx.compose.ui.graphics.vector.ImageVector

object b_2 {
    /** Icons.Filled.CheckCircle */
    @JvmStatic
    fun e(): ImageVector = Icons.Filled.CheckCircle

    /** Icons.Filled.WorkspacePremium */
    @JvmStatic
    fun f(): ImageVector = Icons.Filled.WorkspacePremium

    /** Icons.Filled.Flag */
    @JvmStatic
    fun g(): ImageVector = Icons.Filled.Flag

    /** Icons.Filled.Group */
    @JvmStatic
    fun h(): ImageVector = Icons.Filled.Group

    /** Icons.Filled.Insights */
    @JvmStatic
    fun i(): ImageVector = Icons.Filled.Insights

    /** Icons.Filled.MicOff */
    @JvmStatic
    fun j(): ImageVector = Icons.Filled.MicOff

    /** Icons.Filled.Settings */
    @JvmStatic
    fun n(): ImageVector = Icons.Filled.Settings

    /** Icons.Filled.SwapHoriz */
    @JvmStatic
    fun p(): ImageVector = Icons.Filled.SwapHoriz
}
