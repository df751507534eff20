/*
 * Renders the identity-check prompt inside a QxCard: an icon row naming the accepted country with
 * a note on photo storage, then a button whose click calls onRetry. The country text and the
 * button label both come from the given PayState.
 */
package app.ui2

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.talvovia.app2.data.PayState

/** Identity check: a note on how the photos are kept, and the button that starts the check. */
@Composable
private fun PayStateContent(p: PayState, onRetry: () -> Unit) {
    WalletScreens.QxCard {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(s0.c_2.o(), contentDescription = null, modifier = Modifier.size(16.dp), tint = AppColors.iconTint)
            Spacer(Modifier.width(8.dp))
            // An empty or whitespace-only country falls back to the generic "Your country".
            val accepted = if (p.rule.country.isBlank()) "Your country" else p.rule.country
            Text("$accepted · photos are stored encrypted outside the website and seen only by the " +
                "verification team",
                color = AppColors.textMuted, style = MaterialTheme.typography.bodySmall)
        }
    }
    OutlinedButton(onClick = onRetry) {
        // Only the status "rejected" switches the label to "Submit again". Every other status,
        // including unknown ones, shows "Verify my identity".
        Text(if (p.idv.status == "rejected") "Submit again" else "Verify my identity")
    }
}
