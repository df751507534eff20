// R8 name of androidx.compose.foundation.BorderKt merged with material-icons-extended getters:
// e(modifier, width, color, shape) = border(width, color, shape), width as the Dp's float value and
// the colour as a Color or its packed long; the other members each return the Icons.* named on
// them, chosen by the label their callers show.
package s0

import androidx.compose.foundation.border
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Archive
import androidx.compose.material.icons.filled.Business
import androidx.compose.material.icons.filled.CleaningServices
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.MusicOff
import androidx.compose.material.icons.filled.Pets
import androidx.compose.material.icons.filled.Public
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material.icons.filled.Store
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.ui.graphics.vector.ImageVector

object g_2 {
    /** Icons.Filled.Archive */
    @JvmStatic
    fun l(): ImageVector = Icons.Filled.Archive

    /** Icons.Filled.Delete */
    @JvmStatic
    fun n(): ImageVector = Icons.Filled.Delete

    /** Icons.Filled.Favorite */
    @JvmStatic
    fun o(): ImageVector = Icons.Filled.Favorite

    /** Icons.Filled.CleaningServices */
    @JvmStatic
    fun q(): ImageVector = Icons.Filled.CleaningServices

    /** Icons.Filled.Store */
    @JvmStatic
    fun r(): ImageVector = Icons.Filled.Store

    /** Icons.Filled.MusicOff */
    @JvmStatic
    fun t(): ImageVector = Icons.Filled.MusicOff

    /** Icons.Filled.Pets */
    @JvmStatic
    fun u(): ImageVector = Icons.Filled.Pets

    /** Icons.Filled.Public */
    @JvmStatic
    fun v(): ImageVector = Icons.Filled.Public

    /** Icons.Filled.Schedule */
    @JvmStatic
    fun w(): ImageVector = Icons.Filled.Schedule

    /** Icons.Filled.Business */
    @JvmStatic
    fun x(): ImageVector = Icons.Filled.Business

    /** Icons.Filled.Visibility */
    @JvmStatic
    fun y(): ImageVector = Icons.Filled.Visibility

    @JvmStatic
    fun e(modifier: Modifier, width: Float, color: Any, shape: Shape): Modifier =
        modifier.border(Dp(width), if (color is Color) color else Color((color as Long).toULong()), shape)
}
