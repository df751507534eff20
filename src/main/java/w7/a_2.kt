// R8 name of a class R8 merged from material-icons-extended getters (one icon each, chosen by the
// label its callers show beside it).
package w7

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBalanceWallet
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Groups
import androidx.compose.ui.graphics.vector.ImageVector

object a_2 {
    /** Icons.Filled.AccountBalanceWallet */
    @JvmStatic
    fun D(): ImageVector = Icons.Filled.AccountBalanceWallet

    /** Icons.Filled.ArrowDropDown */
    @JvmStatic
    fun E(): ImageVector = Icons.Filled.ArrowDropDown

    /** Icons.Filled.Groups */
    @JvmStatic
    fun F(): ImageVector = Icons.Filled.Groups
}
