// Not media3: R8 put a merged Compose layout helper of the app under this name. c(modifier, gap,
// composer, weight) = inside a Row, Spacer(Modifier.width(gap.dp)) (androidx.compose.foundation.layout
// Spacer) followed by the modifier for the next child, RowScope.weight(weight, fill = true) on [modifier].
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.media3.common.util

import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object a_2 {
    @JvmStatic
    fun c(modifier: Modifier, gap: Int, composer: Composer, weight: Float): Modifier {
        val spacer: @Composable () -> Unit = { Spacer(Modifier.width(gap.dp)) }
        @Suppress("UNCHECKED_CAST")
        (spacer as (Composer, Int) -> Unit)(composer, 0)
        return with(RowScopeInstance) { modifier.weight(weight, true) }
    }
}
