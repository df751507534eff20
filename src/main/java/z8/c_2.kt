// R8 name of a class R8 merged from material-icons-extended getters (one icon each, chosen by the
// label its callers show beside it). Its Kotlin member `r(values())` (enumEntries) is written in
// place by its callers (kotlin.enums.EnumEntriesKt.enumEntries); only the icons live here.
package z8

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Logout
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.material.icons.filled.CalendarMonth
import androidx.compose.ui.graphics.vector.ImageVector

object c_2 {
    /** Icons.AutoMirrored.Filled.Logout ("Sign out", "Leave the room", "Leave my seat") */
    @JvmStatic
    fun B(): ImageVector = Icons.AutoMirrored.Filled.Logout

    /** Icons.Filled.AutoAwesome ("Frames & entrance shows") */
    @JvmStatic
    fun y(): ImageVector = Icons.Filled.AutoAwesome

    /** Icons.Filled.CalendarMonth ("Choose your date of birth") */
    @JvmStatic
    fun z(): ImageVector = Icons.Filled.CalendarMonth
}
