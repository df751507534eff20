// R8 name of a class R8 merged from material-icons-extended getters (one icon each, chosen by the
// label its callers show beside it).
package s0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.material.icons.filled.NotificationsActive
import androidx.compose.material.icons.filled.PersonRemove
import androidx.compose.material.icons.filled.PowerSettingsNew
import androidx.compose.material.icons.filled.TrendingUp
import androidx.compose.material.icons.filled.Videocam
import androidx.compose.ui.graphics.vector.ImageVector

object e_2 {
    /** Icons.Filled.Cancel */
    @JvmStatic
    fun o(): ImageVector = Icons.Filled.Cancel

    /** Icons.Filled.NotificationsActive */
    @JvmStatic
    fun v(): ImageVector = Icons.Filled.NotificationsActive

    /** Icons.Filled.PersonRemove */
    @JvmStatic
    fun w(): ImageVector = Icons.Filled.PersonRemove

    /** Icons.Filled.PowerSettingsNew */
    @JvmStatic
    fun x(): ImageVector = Icons.Filled.PowerSettingsNew

    /** Icons.Filled.TrendingUp */
    @JvmStatic
    fun y(): ImageVector = Icons.Filled.TrendingUp

    /** Icons.Filled.Videocam */
    @JvmStatic
    fun z(): ImageVector = Icons.Filled.Videocam
}
