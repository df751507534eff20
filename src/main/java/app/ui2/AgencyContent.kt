/*
 * Shows an agency owner's commission status from one AgencyResponse in three cards: progress
 * toward the next tier with a table of every slab, how to share the agency code, and the
 * commission ledger. It only reads its argument. The tier index tr.i ties the summary to the
 * table, because the slab at that index is highlighted and marked as current.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.talvovia.app2.data.AgencyResponse

@Composable
internal fun AgencyContent(a: AgencyResponse) {
    Card {
        val tr = a.tier
        // A null next tier means the owner is on the top tier, so the suffix becomes " · top
        // tier". Otherwise the next tier's rate and bonus are fractions scaled by 100 and
        // truncated, so a rate of 0.125 shows as 12%.
        val nx = tr.next
        val prog = if (nx != null)
            " · ${formatGroupedNumber(nx.need)} more for ${nx.name} (${(nx.rate * 100).toInt()}% + ${(nx.bonus * 100).toInt()}% host bonus)"
            else " · top tier"
        WalletScreens.showLabel("${formatGroupedNumber(tr.month_qp)} QP gifted to your hosts so far" + prog)
        Row(Modifier.padding(top = 8.dp)) {
            // The first column gets weight 1.3f and the rest 1f, matching the slab rows below so
            // the headers line up with their columns.
            listOf("Tier", "QP / month", "You", "Host bonus").forEachIndexed { i, h ->
                Text(h, Modifier.weight(if (i == 0) 1.3f else 1f), color = AppColors.textHeader,
                    fontSize = 10.sp, fontWeight = androidx.compose.ui.text.font.FontWeight.Bold) }
        }
        // Each slab becomes one row, and the row whose index equals tr.i is the current tier.
        a.slabs.forEachIndexed { i, s ->
            Row(Modifier.fillMaxWidth()
                .background(if (i == tr.i) AppColors.rowHighlight else Color.Transparent)
                .padding(horizontal = 2.dp, vertical = 4.dp)) {
                Text("${s.name}${if (i == tr.i) " · now" else ""}", Modifier.weight(1.3f),
                    fontSize = 12.sp, fontWeight = androidx.compose.ui.text.font.FontWeight.Bold)
                // Any slab whose qp is zero or negative shows a plain "0" instead of a formatted
                // amount.
                Text(if (s.qp > 0L) formatQp(s.qp) else "0", Modifier.weight(1f), fontSize = 12.sp)
                Text("${s.rate.toInt()}%", Modifier.weight(1f), fontSize = 12.sp)
                Text("+${s.bonus.toInt()}%", Modifier.weight(1f), fontSize = 12.sp)
            }
        }
        WalletScreens.showLabel("Commission = a share of every gift QP your hosts receive, paid by " +
            "Brightlane (the host keeps their full Citrine). Host bonus = extra Citrine " +
            "your hosts earn on every gift because they are in your agency.")
    }
    Card {
        WalletScreens.showLabel("Share your code ${a.code}. When a host applies with it and gets " +
            "approved, they join your agency. Every gift they receive credits you the " +
            "commission for your tier. Payouts move pending commissions into your QP wallet.")
    }
    Card {
        // An empty ledger shows only this placeholder, and the loop below then draws nothing.
        if (a.ledger.isEmpty()) WalletScreens.showLabel("No commissions yet.")
        for (l in a.ledger) {
            // A null timestamp leaves the first part blank before the separator. The rate is a
            // fraction shown to one decimal, so 0.125 becomes "12.5%".
            AmountRow({ LedgerIcon(l) }, "@${l.username} · gift ${formatQp(l.base_qp)} QP",
                "${l.at?.let { formatTime(it) } ?: ""} · ${"%.1f".format(l.rate * 100)}% · ${l.status}",
                "+" + formatGroupedNumber(l.qp), "QP")
        }
    }
}
