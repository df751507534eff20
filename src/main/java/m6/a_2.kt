// R8 name of a class R8 merged from material-icons-extended getters (one icon each, chosen by the
// label its callers show beside it).
package m6

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Bookmark
import androidx.compose.material.icons.filled.Tag
import androidx.compose.material.icons.filled.VolumeOff
import androidx.compose.ui.graphics.vector.ImageVector

object a_2 {
    /** Icons.Filled.VolumeOff */
    @JvmStatic
    fun D(): ImageVector = Icons.Filled.VolumeOff

    /** Icons.Filled.Tag */
    @JvmStatic
    fun w(): ImageVector = Icons.Filled.Tag

    /** Icons.Filled.Bookmark */
    @JvmStatic
    fun x(): ImageVector = Icons.Filled.Bookmark
}
