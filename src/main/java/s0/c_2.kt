// R8 name of a class R8 merged from material-icons-extended getters (one icon each, chosen by the
// label its callers show beside it).
package s0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cameraswitch
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Diamond
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.MoreHoriz
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.NotificationsOff
import androidx.compose.material.icons.filled.PersonAdd
import androidx.compose.material.icons.filled.Share
import androidx.compose.ui.graphics.vector.ImageVector

object c_2 {
    /** Icons.Filled.Diamond */
    @JvmStatic
    fun A(): ImageVector = Icons.Filled.Diamond

    /** Icons.Filled.Cameraswitch */
    @JvmStatic
    fun h(): ImageVector = Icons.Filled.Cameraswitch

    /** Icons.Filled.ContentCopy */
    @JvmStatic
    fun j(): ImageVector = Icons.Filled.ContentCopy

    /** Icons.Filled.Lock */
    @JvmStatic
    fun o(): ImageVector = Icons.Filled.Lock

    /** Icons.Filled.MoreHoriz */
    @JvmStatic
    fun p(): ImageVector = Icons.Filled.MoreHoriz

    /** Icons.Filled.Notifications */
    @JvmStatic
    fun r(): ImageVector = Icons.Filled.Notifications

    /** Icons.Filled.NotificationsOff */
    @JvmStatic
    fun s(): ImageVector = Icons.Filled.NotificationsOff

    /** Icons.Filled.PersonAdd */
    @JvmStatic
    fun t(): ImageVector = Icons.Filled.PersonAdd

    /** Icons.Filled.Share */
    @JvmStatic
    fun w(): ImageVector = Icons.Filled.Share
}
