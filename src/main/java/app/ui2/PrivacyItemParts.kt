@file:JvmName("PrivacySettingsKt")
@file:JvmMultifileClass

package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

// A part of the PrivacySettingsKt facade (Java callers name it so).

/**
 * One row of a privacy page that leads somewhere: [content] (the row's icon) ahead of [title] and
 * [subtitle], a chevron at its end; a tap runs [onAction]. `$default` bits: 4 leaves [onAction] out
 * (the row doesn't react, no chevron), 8 leaves [content] out. ProfileTextLambda (kind 1) restarts it.
 */
fun PrivacyItem(title: String, subtitle: String, onAction: (() -> Unit)?, content: h1.a_2?, composer: Composer, changed: Int, defaults: Int) {
    val c = composer.startRestartGroup(-1_207_341_552)
    val action = if (defaults and 4 != 0) null else onAction
    val slot = if (defaults and 8 != 0) null else content
    val body: @Composable () -> Unit = {
        val rowModifier = if (action != null) Modifier.fillMaxWidth().clickable(onClick = action) else Modifier.fillMaxWidth()
        Row(rowModifier.padding(vertical = 10.dp), verticalAlignment = Alignment.CenterVertically) {
            if (slot != null) {
                Box(Modifier.size(24.dp), contentAlignment = Alignment.Center) { slot.invoke(currentComposer, 0) }
                Spacer(Modifier.width(14.dp))
            }
            Column(Modifier.weight(1f)) {
                Text(title, color = AppColors.textPrimary, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.bodyLarge)
                if (subtitle.isNotBlank()) Text(subtitle, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
            }
            if (action != null) Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null, tint = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
    @Suppress("UNCHECKED_CAST") (body as (Composer, Int) -> Unit)(c, 0)
    @Suppress("UNCHECKED_CAST")
    c.endRestartGroup()?.updateScope(ProfileTextLambda(title, subtitle, onAction, content, changed, defaults, 1) as (Composer, Int) -> Unit)
}
