/*
 * Draws one reseller order as a tappable card in a lazy list: avatar, a text column and a status
 * badge in one row. A tap casts the loosely typed onOpen to a one-argument function and passes it
 * a route built from the order id.
 */
package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.ItemContent
import com.talvovia.app2.data.RrOrder

/**
 * One of the buyer's reseller orders (SwitchedCallback 15, the "rr_orders" list): reseller, QP,
 * price, date and status; a tap hands the order's route "rr_order/{id}" to [onOpen].
 */
class OrderCardContent2(private val onOpen: Function<*>, private val order: RrOrder, private val kind: Int) :
    ItemContent() {
    /**
     * The suppression covers the cast of onOpen, which is typed only as Function<*>, so it must
     * accept exactly one argument.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun Content(scope: LazyItemScope) {
        // For order id 42 the route passed is "rr_order/42".
        WalletScreens.QxCard(Modifier.clickable { (onOpen as (Any?) -> Any?)("rr_order/${order.id}") }) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                WalletScreens.showAvatar(order.reseller_avatar, order.reseller_name, 40.dp)
                Spacer(Modifier.width(10.dp))
                // weight(1f) gives the text column whatever width the 40dp avatar, 10dp spacer and
                // badge leave, which keeps the badge at the row's end.
                Column(Modifier.weight(1f)) {
                    Text("#${order.id} · ${order.reseller_name}", color = AppColors.textPrimary, fontWeight = FontWeight.Bold, maxLines = 1)
                    // take(16) keeps at most the first 16 characters of created_at; a shorter
                    // string is shown whole.
                    Text("${formatGroupedNumber(order.qp)} QP · ₹${formatGroupedNumber(order.suggest_inr)} · ${order.created_at.take(16)}", color = AppColors.textSecondary, style = MaterialTheme.typography.labelSmall)
                }
                WalletScreens.StatusBadge(order.status)
            }
        }
    }
}
