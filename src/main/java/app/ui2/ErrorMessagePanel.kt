/*
 * Draws a centered error column inside a restart group and, when that group can be recomposed,
 * hands it ProfileTextLambda with the original arguments so that a later pass rebuilds the same
 * panel.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * A page that could not load (WalletScreens.showErrorMessage): [content] (an icon, when given) above
 * [title] and [subtitle] (what went wrong), then a "Retry" button that runs [onAction]. `$default`
 * bits: 4 leaves [onAction] out (no button), 8 leaves [content] out. ProfileTextLambda (kind 0)
 * restarts it.
 */
internal fun errorMessagePanel(title: String, subtitle: String, onAction: (() -> Unit)?, content: h1.a_2?, composer: Composer, changed: Int, defaults: Int) {
    // This group is opened before anything is drawn and closed at the end. When endRestartGroup
    // returns null, no lambda is registered.
    val c = composer.startRestartGroup(1_318_602_977)
    // With defaults = 12 both bits are set, so action and slot are null and only the title and any
    // subtitle are drawn.
    val action = if (defaults and 4 != 0) null else onAction
    val slot = if (defaults and 8 != 0) null else content
    val body: @Composable () -> Unit = {
        Column(
            Modifier.fillMaxWidth().padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            slot?.invoke(currentComposer, 0)
            Text(title, color = AppColors.textPrimary, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleMedium, textAlign = TextAlign.Center)
            // A blank or whitespace-only subtitle adds no line at all.
            if (subtitle.isNotBlank()) Text(subtitle, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium, textAlign = TextAlign.Center)
            if (action != null) PrimaryButton("Retry", onClick = action)
        }
    }
    @Suppress("UNCHECKED_CAST") (body as (Composer, Int) -> Unit)(c, 0)
    // The raw onAction, content and defaults are stored rather than action and slot, so each
    // recomposition masks them again the same way.
    @Suppress("UNCHECKED_CAST")
    c.endRestartGroup()?.updateScope(ProfileTextLambda(title, subtitle, onAction, content, changed, defaults, 0) as (Composer, Int) -> Unit)
}
