package ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/**
 * A tap target that draws nothing, not even a ripple: [modifier] gives its size and place over
 * whatever lies beneath, and a tap runs [onClick].
 */
@Suppress("UNCHECKED_CAST")
fun TransparentClickArea(modifier: Modifier, onClick: () -> Unit, composer: Composer, changed: Int) {
    val body: @Composable () -> Unit = {
        Box(modifier.clickable(remember { MutableInteractionSource() }, null, onClick = onClick))
    }
    (body as (Composer, Int) -> Unit)(composer, 0)
}
