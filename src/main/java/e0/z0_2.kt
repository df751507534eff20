// R8 name of androidx.compose.foundation.layout.RowKt: a = rowMeasurePolicy(horizontalArrangement,
// verticalAlignment), the MeasurePolicy Row gives its layout node.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package e0

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy

object z0_2 {
    @JvmStatic
    fun a(horizontalArrangement: Arrangement.Horizontal, verticalAlignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicy {
        // Stays null until the composable body below assigns the row policy to it.
        var policy: MeasurePolicy? = null
        // The policy is built inside a composable lambda because rowMeasurePolicy is composable
        // and must run within the caller's composer.
        val body: @Composable () -> Unit = {
            policy = androidx.compose.foundation.layout.rowMeasurePolicy(horizontalArrangement, verticalAlignment)
        }
        (body as (Composer, Int) -> Unit)(composer, 0)
        // The body was run synchronously with changed 0 just above, so policy is assigned by the
        // time this returns.
        return policy!!
    }
}
