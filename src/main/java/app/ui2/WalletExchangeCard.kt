/*
 * Builds the Compose content of a card for exchanging Citrine into QP, with a numeric text field,
 * preset amount chips, a Max chip and a read-only "You get" line. The shared giftSel state holds
 * the amount text: the field shows it, and every handler here is built around it, including the
 * field's change handler and each chip's click handler. Each handler object is held with remember
 * so it survives recomposition. The QP figure comes from the constructor's maxQp and is not worked
 * out from giftSel here.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SuggestionChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.talvovia.app2.data.WalletEcon
import com.talvovia.app2.room.v2.WalletAction

/** Card content for exchanging Citrine into QP: amount field, preset amounts and the QP the user gets. */
internal class WalletExchangeCard(
    private val minCitrine: Int,
    private val giftSel: MutableState<String>,
    private val wallet: WalletEcon,
    private val maxQp: Long,
) {
    /**
     * Built once per card instance as a ColumnScope extension, so the caller must run it inside a
     * column; each trailing semicolon only ends a statement.
     */
    val content: @Composable ColumnScope.() -> Unit = {
        Text("Citrine to exchange", color = AppColors.heading,
            style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.Medium);
        Spacer(Modifier.height(8.dp));
        val onAmountChange = remember { StateInputHandler(22, giftSel) };
        OutlinedTextField(
            value = giftSel.value,
            onValueChange = onAmountChange,
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Amount") },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            singleLine = true,
        );
        Spacer(Modifier.height(8.dp));
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Presets are Longs so they compare directly with wallet.citrine, which is why
            // minCitrine needs toLong below.
            val opts = listOf(1000L, 5000L, 10000L);
            for (citrine in opts) {
                // Keyed by citrine so each preset chip keeps its own handler object; the cast
                // gives SuggestionChip the () -> Unit type its onClick needs.
                val onPick = remember(citrine) { @Suppress("UNCHECKED_CAST") (StateStringSetter(citrine, giftSel) as () -> Unit) };
                // A chip is enabled only if the balance covers its amount; with wallet.citrine at
                // 6000, the 1000 and 5000 chips are enabled and 10000 is not.
                SuggestionChip(
                    onClick = onPick,
                    label = { Text(formatQp(citrine)) },
                    enabled = wallet.citrine >= citrine,
                )
            };
            // Keys wallet and minCitrine make a new wallet or minimum rebuild the handler instead
            // of keeping one that captured old values.
            val onAll = remember(wallet, minCitrine) { WalletAction(wallet, minCitrine, giftSel, 5) };
            // Max is enabled only once the balance reaches the minimum; with minCitrine 500 and a
            // balance of 499 it stays disabled.
            SuggestionChip(
                onClick = onAll,
                label = { Text("Max") },
                enabled = wallet.citrine >= minCitrine.toLong(),
            )
        };
        Spacer(Modifier.height(10.dp));
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Weight 1f gives this label all leftover width, which pushes the icon and amount to
            // the row's end.
            Text("You get", modifier = Modifier.weight(1f), color = AppColors.label,
                style = MaterialTheme.typography.bodyMedium);
            WalletScreens.GemIcon("qp", 16.dp);
            Spacer(Modifier.width(6.dp));
            // Shows maxQp exactly as passed in, so the value changes only when the card is built
            // again.
            Text("${formatQp(maxQp)} QP", color = AppColors.accent,
                style = MaterialTheme.typography.headlineSmall)
        };
        Text("Minimum ${formatQp(minCitrine.toLong())} Citrine \u00B7 QP you get can be gifted again",
            modifier = Modifier.padding(top = 4.dp), color = AppColors.hint,
            style = MaterialTheme.typography.labelSmall);
    }
}
