// R8 name of a class R8 merged from material-icons-extended getters (one icon each, chosen by the
// label its callers show beside it).
package s0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddAPhoto
import androidx.compose.material.icons.filled.Chat
import androidx.compose.material.icons.filled.EventSeat
import androidx.compose.material.icons.filled.Gavel
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.Link
import androidx.compose.material.icons.filled.PushPin
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.ui.graphics.vector.ImageVector

object h_2 {
    /** Icons.Filled.Chat */
    @JvmStatic
    fun h(): ImageVector = Icons.Filled.Chat

    /** Icons.Filled.EventSeat */
    @JvmStatic
    fun j(): ImageVector = Icons.Filled.EventSeat

    /** Icons.Filled.Gavel */
    @JvmStatic
    fun k(): ImageVector = Icons.Filled.Gavel

    /** Icons.Filled.Star */
    @JvmStatic
    fun l(): ImageVector = Icons.Filled.Star

    /** Icons.Filled.Link */
    @JvmStatic
    fun m(): ImageVector = Icons.Filled.Link

    /** Icons.Filled.AddAPhoto */
    @JvmStatic
    fun o(): ImageVector = Icons.Filled.AddAPhoto

    /** Icons.Filled.PushPin */
    @JvmStatic
    fun p(): ImageVector = Icons.Filled.PushPin

    /** Icons.Filled.KeyboardArrowDown */
    @JvmStatic
    fun q(): ImageVector = Icons.Filled.KeyboardArrowDown

    /** Icons.Filled.VisibilityOff */
    @JvmStatic
    fun r(): ImageVector = Icons.Filled.VisibilityOff
}
