/*
 * Draws one of three views of an RrDetail into the caller's column, chosen by mode. Mode 0 shows
 * the order id, status badge, QP amount, suggested rupee price and an optional bonus breakdown.
 * Mode 1 shows a message picked by status and the reference if there is one. Any other mode shows
 * the payment reference, or a placeholder while it is null. Each mode reads the typography once
 * and uses AppColors for every text.
 */
package app.ui2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.talvovia.app2.data.RrDetail

// Mode 0: order summary; 1: outcome message; else: payment reference
class RrDetailCard(val detail: RrDetail, val mode: Int) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        when (mode) {
            0 -> {
                with(scope) {
                    val t = MaterialTheme.typography
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // weight(1f) gives the title all width the badge leaves free, so the badge
                        // sits at the row's end.
                        Text(
                            "Order #${detail.id}", color = AppColors.accent, style = t.titleMedium,
                            fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f),
                        )
                        WalletScreens.StatusBadge(detail.status)
                    }
                    Spacer(Modifier.height(10.dp))
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        WalletScreens.GemIcon("qp", 20.dp)
                        Spacer(Modifier.width(8.dp))
                        Text("${formatGroupedNumber(detail.qp)} QP", color = AppColors.onSurface, style = t.headlineSmall)
                        // The weighted spacer pushes the rupee price to the right edge of the row.
                        Spacer(Modifier.weight(1f))
                        Text(
                            "₹${formatGroupedNumber(detail.suggest_inr)}", color = AppColors.success,
                            style = t.titleMedium, fontWeight = FontWeight.Bold,
                        )
                    }
                    // The breakdown is shown only when bonus is positive; with base_qp 1000 and
                    // bonus 50 it reads the grouped 1000 followed by "+ 50 bonus".
                    if (detail.bonus > 0) {
                        Text(
                            "${formatGroupedNumber(detail.base_qp)} + ${detail.bonus} bonus", color = AppColors.gold,
                            style = t.labelSmall,
                        )
                    }
                    Text(
                        "Suggested price · the final price is agreed with the reseller",
                        color = AppColors.muted, style = t.labelSmall,
                        modifier = Modifier.padding(top = 4.dp),
                    )
                }
            }

            1 -> {
                with(scope) {
                    val t = MaterialTheme.typography
                    // Only "done" and "declined" get their own text; every other status, including
                    // values not listed here, shows the cancelled message.
                    Text(
                        when (detail.status) {
                            "done" -> "${formatGroupedNumber(detail.qp)} QP was added to your wallet."
                            "declined" -> "The reseller could not verify this order. Chat with them, or choose another reseller."
                            else -> "This order was cancelled."
                        },
                        color = AppColors.accent, style = t.bodyMedium,
                    )
                    // The reference line is skipped while pay_ref is null.
                    detail.pay_ref?.let {
                        Text(
                            "Reference: $it", color = AppColors.muted, style = t.labelSmall,
                            modifier = Modifier.padding(top = 4.dp),
                        )
                    }
                }
            }

            else -> {
                with(scope) {
                    val t = MaterialTheme.typography
                    Text("Payment reference", color = AppColors.muted, style = t.labelSmall)
                    // A null pay_ref shows the placeholder in muted color; a present one is shown
                    // in primary.
                    Text(
                        detail.pay_ref ?: "Not submitted yet",
                        color = if (detail.pay_ref != null) AppColors.primary else AppColors.muted,
                        style = t.titleMedium, fontWeight = FontWeight.Bold,
                    )
                    // The check-before-sending hint appears only when there is a reference to
                    // check.
                    if (detail.pay_ref != null) {
                        Text(
                            "Check this reference in your GPay / bank before sending.",
                            color = AppColors.muted, style = t.labelSmall,
                        )
                    }
                }
            }
        }


    }
}
