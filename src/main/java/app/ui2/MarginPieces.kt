@file:JvmName("AppComponentsKt")
@file:JvmMultifileClass

package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import java.util.Locale

// Parts of the AppComponentsKt facade that Java restart lambdas call with an explicit composer
// (ScreenLambda3: TranslatedText; StyledTextContent: YourMarginSection). Colours come packed as the
// Long a Java caller holds.

/**
 * A labelled text block: [title] small above [text], on a rounded [background] in [content] colour;
 * dimmed while not [enabled]. ScreenLambda3 (kinds 0-2) restarts it.
 */
fun TranslatedText(title: String, text: String, background: Long, content: Long, modifier: Modifier, enabled: Boolean, composer: Composer, changed: Int) {
    val c = composer.startRestartGroup(-1_736_204_113)
    val body: @Composable () -> Unit = {
        val fg = Color(content.toULong())
        Column(
            modifier.background(Color(background.toULong()), RoundedCornerShape(12.dp)).padding(horizontal = 12.dp, vertical = 8.dp)
                .alpha(if (enabled) 1f else 0.5f),
            verticalArrangement = Arrangement.spacedBy(2.dp),
        ) {
            Text(title, color = fg.copy(alpha = 0.7f), style = MaterialTheme.typography.labelSmall)
            Text(text, color = fg, style = MaterialTheme.typography.bodyMedium)
        }
    }
    @Suppress("UNCHECKED_CAST") (body as (Composer, Int) -> Unit)(c, 0)
    @Suppress("UNCHECKED_CAST")
    c.endRestartGroup()?.updateScope(ScreenLambda3(title, text, background, content, modifier, enabled, changed, 0) as (Composer, Int) -> Unit)
}

/**
 * The reseller's margin (ResellerResponse / DistributorResponse: margin_pct, margin_on_cost_pct,
 * margin_m, margin_1k): [title], the margin as a share of the retail price ([ofRetailPct], in
 * [accent]) and of the cost ([onCostPct], in [positive]), then what it earns per million and per
 * thousand QP sold ([perMillion], [perThousand], in [muted]). StyledTextContent restarts it.
 */
fun YourMarginSection(ofRetailPct: Double, onCostPct: Double, accent: Long, positive: Long, muted: Long, title: String, perMillion: String, perThousand: String, composer: Composer, changed: Int) {
    val c = composer.startRestartGroup(1_208_447_391)
    val body: @Composable () -> Unit = {
        val mutedColor = Color(muted.toULong())
        WalletScreens.QxCard {
            Text(title, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleSmall)
            Row(Modifier.fillMaxWidth().padding(top = 6.dp), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Bottom) {
                Text(percent(ofRetailPct) + " of retail", color = Color(accent.toULong()), fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
                Text(percent(onCostPct) + " on cost", color = Color(positive.toULong()), style = MaterialTheme.typography.bodyMedium)
            }
            if (perMillion.isNotBlank()) Text("Per 1M QP: $perMillion", color = mutedColor, style = MaterialTheme.typography.bodySmall)
            if (perThousand.isNotBlank()) Text("Per 1k QP: $perThousand", color = mutedColor, style = MaterialTheme.typography.bodySmall)
        }
    }
    @Suppress("UNCHECKED_CAST") (body as (Composer, Int) -> Unit)(c, 0)
    @Suppress("UNCHECKED_CAST")
    c.endRestartGroup()?.updateScope(StyledTextContent(ofRetailPct, onCostPct, accent, positive, muted, title, perMillion, perThousand, changed) as (Composer, Int) -> Unit)
}

/** 12.5 -> "12.5%", 20.0 -> "20%". */
private fun percent(value: Double): String =
    if (value == Math.floor(value)) String.format(Locale.US, "%.0f%%", value) else String.format(Locale.US, "%.1f%%", value)
