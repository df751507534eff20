// R8 name of a class R8 merged from material-icons-extended getters (one icon each, chosen by the
// label its callers show beside it), and of androidx.compose.foundation.ScrollKt:
// A(composer) = rememberScrollState() (R8 dropped the always-default initial 0).
@file:Suppress("UNCHECKED_CAST")

package s0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AdminPanelSettings
import androidx.compose.material.icons.filled.Campaign
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.LockOpen
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.SportsMartialArts
import androidx.compose.material.icons.filled.TheaterComedy
import androidx.compose.material.icons.filled.VerifiedUser
import androidx.compose.material.icons.outlined.PushPin
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.ImageVector

object d_2 {
    /** The cached icon the inlined icon definition builds once (the icon getter's backing field). */
    @JvmField
    var c: ImageVector? = null

    /** Icons.Filled.Campaign */
    @JvmStatic
    fun h(): ImageVector = Icons.Filled.Campaign

    /** Icons.Filled.ChevronRight */
    @JvmStatic
    fun i(): ImageVector = Icons.Filled.ChevronRight

    /** Icons.Filled.Edit */
    @JvmStatic
    fun j(): ImageVector = Icons.Filled.Edit

    /** Icons.Filled.LockOpen */
    @JvmStatic
    fun n(): ImageVector = Icons.Filled.LockOpen

    /** Icons.Filled.Person */
    @JvmStatic
    fun o(): ImageVector = Icons.Filled.Person

    /** Icons.Outlined.PushPin */
    @JvmStatic
    fun p(): ImageVector = Icons.Outlined.PushPin

    /** Icons.Filled.AdminPanelSettings */
    @JvmStatic
    fun q(): ImageVector = Icons.Filled.AdminPanelSettings

    /** Icons.Filled.SportsMartialArts */
    @JvmStatic
    fun r(): ImageVector = Icons.Filled.SportsMartialArts

    /** Icons.Filled.TheaterComedy */
    @JvmStatic
    fun t(): ImageVector = Icons.Filled.TheaterComedy

    /** Icons.Filled.VerifiedUser */
    @JvmStatic
    fun u(): ImageVector = Icons.Filled.VerifiedUser

    /** rememberScrollState(): the scroll state remembered at this call site, starting at 0. */
    @JvmStatic
    fun A(composer: Composer): ScrollState {
        val body: @Composable () -> ScrollState = { rememberScrollState() }
        return (body as (Composer, Int) -> ScrollState)(composer, 0)
    }
}
