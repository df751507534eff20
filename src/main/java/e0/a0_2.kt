// R8 name of androidx.compose.foundation.layout.ColumnScopeInstance (internal in Kotlin):
// a = the instance, the ColumnScope Column hands its content. (e0.z_2 is the ColumnScope interface,
// written in place.)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package e0

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance

object a0_2 {
    @JvmField
    val a: ColumnScope = ColumnScopeInstance
}
