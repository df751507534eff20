/*
 * Lays out one full-width clickable row per list element, picking the row's look from the
 * element's runtime type, and hands onSelect a string fixed when the row is composed. The body
 * runs on the caller's Composer with changed flags of 0; the changed parameter is not read.
 */
package ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui2.AppColors
import app.ui2.WalletScreens
import app.ui2.formatCompactCount
import com.talvovia.app2.data.Contributor

/**
 * A column of tappable rows, one per item: a [Contributor] shows its avatar, name and what it
 * spent, and a tap hands [onSelect] its profile route ("user/<id>"); any other item shows as text
 * and a tap hands over that text.
 */
@Suppress("UNCHECKED_CAST")
fun SelectableList(items: List<Any?>, onSelect: (String) -> Any?, composer: Composer, changed: Int) {
    val body: @Composable () -> Unit = {
        Column(Modifier.fillMaxWidth()) {
            for (item in items) {
                if (item is Contributor) {
                    Row(
                        Modifier.fillMaxWidth().clickable { onSelect("user/" + item.id) }
                            .padding(horizontal = 16.dp, vertical = 8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // A blank display name falls back to the bare username for the avatar,
                        // with no @ prefix.
                        WalletScreens.showAvatar(item.avatar, item.name.ifBlank { item.username }, 36.dp)
                        Spacer(Modifier.width(12.dp))
                        Column(Modifier.weight(1f)) {
                            // Here the fallback is "@username", so a nameless contributor shows
                            // the handle on both lines.
                            Text(item.name.ifBlank { "@" + item.username }, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.bodyMedium)
                            Text("@" + item.username, color = AppColors.textSecondary, style = MaterialTheme.typography.bodySmall)
                        }
                        // The name column's weight(1f) takes the spare width, pushing this compact
                        // spending figure to the row's end.
                        Text(formatCompactCount(item.spent), color = AppColors.Accent, fontWeight = FontWeight.SemiBold)
                    }
                } else {
                    // A null element also lands here and shows as "null", since Kotlin's toString
                    // on a null receiver gives that string; the tap passes this same text.
                    val text = item.toString()
                    Text(
                        text,
                        Modifier.fillMaxWidth().clickable { onSelect(text) }.padding(horizontal = 16.dp, vertical = 12.dp),
                        style = MaterialTheme.typography.bodyLarge,
                    )
                }
            }
        }
    }
    (body as (Composer, Int) -> Unit)(composer, 0)
}
