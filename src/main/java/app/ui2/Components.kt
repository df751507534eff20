package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Inbox
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/**
 * The shared list pieces in their compiled call form (explicit composer, `$changed`, `$default`),
 * as the composable lambda values of OrderComposables call them: the empty state, a how-to step
 * and a section title.
 */
object Components {
    /** [EmptyState]; default bit 4 leaves the icon out (the inbox icon), bit 8 the modifier. */
    @JvmStatic
    fun emptyState(title: String, subtitle: String, icon: ImageVector?, modifier: Modifier?, composer: Composer, changed: Int, default: Int) =
        run(composer) { EmptyState(title, subtitle, if (default and 4 != 0 || icon == null) Icons.Outlined.Inbox else icon, if (default and 8 != 0) null else modifier) }

    /** One numbered how-to step: its icon in a tinted disc and the text; [last] ends the list (no gap below). */
    @JvmStatic
    fun stepRow(icon: ImageVector, text: String, last: Boolean, composer: Composer, changed: Int) =
        run(composer) { StepRow(icon, text, last) }

    /** [SectionTitle] with the list's side padding. */
    @JvmStatic
    fun sectionTitle(text: String, composer: Composer, changed: Int) =
        run(composer) { SectionTitle(text, Modifier.padding(horizontal = 16.dp)) }

    private fun run(composer: Composer, body: @Composable () -> Unit) {
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}

@Composable
private fun StepRow(icon: ImageVector, text: String, last: Boolean) {
    Column {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Box(Modifier.size(32.dp).clip(CircleShape).background(AppColors.accent.copy(alpha = 0.15f)), contentAlignment = Alignment.Center) {
                Icon(icon, contentDescription = null, tint = AppColors.accent, modifier = Modifier.size(18.dp))
            }
            Spacer(Modifier.width(12.dp))
            Text(text, color = AppColors.textPrimary, style = MaterialTheme.typography.bodyMedium)
        }
        if (!last) Spacer(Modifier.height(10.dp))
    }
}
