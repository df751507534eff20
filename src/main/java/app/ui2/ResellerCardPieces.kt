package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.talvovia.app2.data.DistributorResponse
import java.text.NumberFormat
import java.util.Locale
import kotlinx.coroutines.CoroutineScope

// Pieces of the reseller cards (ResellerCardContent): the pay-the-reseller rows and the
// distributor's appoint form.

/** A payment field the buyer copies: the label, the value in bold and a copy button. */
@Composable
fun CopyableRow(label: String, value: String, onCopy: () -> Unit) {
    Row(Modifier.fillMaxWidth().padding(vertical = 2.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(label, Modifier.weight(1f), color = AppColors.textSecondary, style = MaterialTheme.typography.bodyMedium)
        Text(value, color = AppColors.textPrimary, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.bodyMedium)
        IconButton(onClick = onCopy, modifier = Modifier.size(36.dp)) {
            Icon(Icons.Filled.ContentCopy, contentDescription = "Copy $label", modifier = Modifier.size(18.dp), tint = AppColors.accent)
        }
    }
}

/** A small muted explanation under a form field. */
@Composable
fun HintText(text: String) {
    Text(text, Modifier.padding(top = 4.dp), color = AppColors.textMuted, style = MaterialTheme.typography.labelSmall)
}

/** A full-width filled action ("I've paid ₹…"); untappable while not [enabled]. */
@Composable
fun ActionButton(label: String, enabled: Boolean, modifier: Modifier, onClick: () -> Any?) {
    Button(
        onClick = { onClick() },
        modifier = modifier,
        enabled = enabled,
        colors = ButtonDefaults.buttonColors(containerColor = AppColors.accent, contentColor = AppColors.onAccent),
    ) { Text(label, fontWeight = FontWeight.SemiBold) }
}

/** Whether the card's request is running. */
fun isLoading(state: MutableState<Boolean>): Boolean = state.value

/** Whole rupees with Indian digit grouping: 123456 reads "1,23,456". */
fun formatInr(amount: Int): String = NumberFormat.getIntegerInstance(Locale("en", "IN")).format(amount.toLong())
