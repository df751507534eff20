// R8 name of androidx.compose.foundation.layout.RowScopeInstance (R8 merged the RowScope interface
// into its only implementation): a(weight) = RowScope.weight(Modifier, weight, fill = true), which
// R8 specialised for the Modifier companion. Callers that use c1_2 as the scope type write
// RowScope in place.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package e0

import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.ui.Modifier

object c1_2 {
    @JvmStatic
    fun a(weight: Float): Modifier = with(RowScopeInstance) { Modifier.weight(weight, true) }
}
