// R8 name of a class R8 merged from material-icons-extended getters (one icon each, chosen by the
// label its callers show beside it).
package s0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.CallEnd
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.Payments
import androidx.compose.material.icons.filled.SpeakerNotesOff
import androidx.compose.ui.graphics.vector.ImageVector

object a_2 {
    /** The cached icon the inlined icon definition builds once (the icon getter's backing field). */
    @JvmField
    var q: ImageVector? = null

    /** Icons.Filled.CallEnd */
    @JvmStatic
    fun h(): ImageVector = Icons.Filled.CallEnd

    /** Icons.Filled.Info */
    @JvmStatic
    fun i(): ImageVector = Icons.Filled.Info

    /** Icons.Filled.Mic */
    @JvmStatic
    fun n(): ImageVector = Icons.Filled.Mic

    /** Icons.Filled.Payments */
    @JvmStatic
    fun q(): ImageVector = Icons.Filled.Payments

    /** Icons.Filled.Add */
    @JvmStatic
    fun r(): ImageVector = Icons.Filled.Add

    /** Icons.Filled.SpeakerNotesOff */
    @JvmStatic
    fun t(): ImageVector = Icons.Filled.SpeakerNotesOff
}
