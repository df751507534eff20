// R8 name of androidx.compose.foundation.layout.ColumnKt: a = columnMeasurePolicy(
// verticalArrangement, horizontalAlignment), the MeasurePolicy Column gives its layout node.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package e0

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy

object w_2 {
    @JvmStatic
    fun a(verticalArrangement: Arrangement.Vertical, horizontalAlignment: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicy {
        // Set by the body below, which remembers it in the caller's composer, so it stays null
        // until that body has run.
        var policy: MeasurePolicy? = null
        // The policy comes from inside a composable lambda because columnMeasurePolicy is itself
        // composable and needs the caller's composer.
        val body: @Composable () -> Unit = {
            policy = androidx.compose.foundation.layout.columnMeasurePolicy(verticalArrangement, horizontalAlignment)
        }
        (body as (Composer, Int) -> Unit)(composer, 0)
        // The body ran synchronously in the invoke above, with changed 0, so policy is assigned by
        // this point.
        return policy!!
    }
}
