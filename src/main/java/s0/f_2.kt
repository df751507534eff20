// R8 name of a class R8 merged from material-icons-extended getters (one icon each, chosen by the
// label its callers show beside it).
package s0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.icons.filled.Block
import androidx.compose.material.icons.filled.CardGiftcard
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.EmojiEvents
import androidx.compose.material.icons.filled.ExitToApp
import androidx.compose.material.icons.filled.RocketLaunch
import androidx.compose.material.icons.filled.Timer
import androidx.compose.material.icons.filled.VideocamOff
import androidx.compose.ui.graphics.vector.ImageVector

object f_2 {
    /** The cached icon the inlined icon definition builds once (the icon getter's backing field). */
    @JvmField
    var c: ImageVector? = null

    /** Icons.Filled.CardGiftcard */
    @JvmStatic
    fun m(): ImageVector = Icons.Filled.CardGiftcard

    /** Icons.Filled.Close */
    @JvmStatic
    fun n(): ImageVector = Icons.Filled.Close

    /** Icons.Filled.EmojiEvents */
    @JvmStatic
    fun o(): ImageVector = Icons.Filled.EmojiEvents

    /** Icons.Filled.AccountCircle */
    @JvmStatic
    fun p(): ImageVector = Icons.Filled.AccountCircle

    /** Icons.Filled.ExitToApp */
    @JvmStatic
    fun r(): ImageVector = Icons.Filled.ExitToApp

    /** Icons.Filled.Block */
    @JvmStatic
    fun u(): ImageVector = Icons.Filled.Block

    /** Icons.Filled.RocketLaunch */
    @JvmStatic
    fun v(): ImageVector = Icons.Filled.RocketLaunch

    /** Icons.Filled.Timer */
    @JvmStatic
    fun w(): ImageVector = Icons.Filled.Timer

    /** Icons.Filled.VideocamOff */
    @JvmStatic
    fun x(): ImageVector = Icons.Filled.VideocamOff
}
