// R8 name of androidx.compose.foundation.layout.SpacerKt: b = Spacer(modifier) with the explicit
// Composer first (R8 dropped the always-0 $changed).
@file:Suppress("UNCHECKED_CAST")

package e0

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object c_2 {
    @JvmStatic
    fun b(composer: Composer, modifier: Modifier) {
        val body: @Composable () -> Unit = { Spacer(modifier) }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
