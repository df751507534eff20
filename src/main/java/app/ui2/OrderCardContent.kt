/*
 * Builds the content lambda for one lazy-list row showing an incoming order. A header row has the
 * buyer avatar, two text lines (order id with buyer name, then QP, rupee amount and time) and a
 * status badge. Below it, a payment-reference strip appears only when pay_ref is non-null. Inside
 * that strip, a "Verify →" hint appears only for orders whose status is "submitted". Tapping
 * anywhere in the card hands the order back through onClick.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.talvovia.app2.data.RrInOrder

// Lazy list item: a card showing one incoming order, clickable as a whole.
internal fun orderCardContent(order: RrInOrder, onClick: (RrInOrder) -> Unit): @Composable LazyItemScope.() -> Unit = {
    WalletScreens.QxCard {
        // The click handler sits on the outer Column, so taps on the header and on the reference
        // strip both reach onClick.
        Column(Modifier.clickable { onClick(order) }) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                WalletScreens.showAvatar(order.buyer_avatar, order.buyer_name, 40.dp)
                Spacer(Modifier.width(10.dp))
                // weight(1f) lets the text take the leftover width, which keeps the status badge
                // pinned to the row's end. maxLines = 1 keeps a long buyer name from growing the
                // row.
                Column(Modifier.weight(1f)) {
                    Text(
                        "#" + order.id + " \u00b7 " + order.buyer_name,
                        color = AppColors.textPrimary,
                        fontWeight = FontWeight.Bold,
                        maxLines = 1,
                        style = MaterialTheme.typography.titleSmall,
                    )
                    Text(
                        formatGroupedNumber(order.qp) + " QP \u00b7 \u20b9" +
                            formatGroupedNumber(order.suggest_inr) + " \u00b7 " +
                            order.created_at.take(16),
                        color = AppColors.textSecondary,
                        style = MaterialTheme.typography.labelSmall,
                    )
                }
                WalletScreens.StatusBadge(order.status)
            }

            // Copying pay_ref to a local lets the null check smart-cast it for the string
            // concatenation below.
            val payRef = order.pay_ref
            if (payRef != null) {
                Spacer(Modifier.height(8.dp))
                Row(
                    Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(8.dp))
                        .background(AppColors.surfaceVariant)
                        .padding(horizontal = 10.dp, vertical = 6.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(s0.a_2.r(), null, Modifier.size(16.dp), tint = AppColors.accent)
                    Spacer(Modifier.width(6.dp))
                    Text(
                        "Ref: " + payRef,
                        color = AppColors.accent,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.labelLarge,
                    )
                    // This weighted spacer fills the gap, pushing the Verify hint to the strip's
                    // right edge.
                    Spacer(Modifier.weight(1f))

                    // For any other status, the strip shows only the icon and the reference.
                    if (order.status == "submitted") {
                        Text(
                            "Verify \u2192",
                            color = AppColors.accent,
                            style = MaterialTheme.typography.labelMedium,
                        )
                    }
                }
            }
        }
    }
}
