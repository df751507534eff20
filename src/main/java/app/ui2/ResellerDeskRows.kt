package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CallMade
import androidx.compose.material.icons.filled.CallReceived
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.LocalOffer
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.talvovia.app2.data.Person
import com.talvovia.app2.data.StockOrder

// Rows of the reseller desk's lists (ResellerCardContent2): stock orders, supplies, price guide,
// direct customers and recent sales.

/** "5 min ago" for a time in seconds; nothing when the server sent none. */
fun timeAgo(at: Long?): String = if (at == null) "" else WalletScreens.timeAgo(at)

/** One list row: a round icon, the title over the subtitle, and an optional value with its unit on the right. */
@Composable
fun LabeledSection(icon: @Composable () -> Unit, title: String, subtitle: String, value: String? = null, unit: String? = null) {
    Row(Modifier.fillMaxWidth().padding(vertical = 6.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(10.dp)) {
        icon()
        Column(Modifier.weight(1f)) {
            Text(title, color = AppColors.textPrimary, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.bodyMedium)
            if (subtitle.isNotBlank()) Text(subtitle, color = AppColors.textMuted, style = MaterialTheme.typography.bodySmall)
        }
        if (value != null) {
            Column(horizontalAlignment = Alignment.End) {
                Text(value, color = AppColors.textPrimary, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.bodyMedium)
                if (unit != null) Text(unit, color = AppColors.textMuted, style = MaterialTheme.typography.labelSmall)
            }
        }
    }
}

@Composable
private fun RoundIcon(icon: ImageVector, tint: Color) {
    Box(Modifier.size(36.dp).background(tint.copy(alpha = 0.15f), CircleShape), contentAlignment = Alignment.Center) {
        Icon(icon, contentDescription = null, tint = tint, modifier = Modifier.size(20.dp))
    }
}

/** A stock order's state: delivered, refused, or still waiting. */
@Composable
fun StockOrderIcon(order: StockOrder) = when (order.status) {
    "done", "paid", "delivered", "approved" -> RoundIcon(Icons.Filled.CheckCircle, AppColors.green)
    "declined", "cancelled", "rejected" -> RoundIcon(Icons.Filled.Cancel, AppColors.error)
    else -> RoundIcon(Icons.Filled.Schedule, AppColors.accent)
}

/** Stock received from the Sub-Distributor. */
@Composable
fun SupplyIcon() = RoundIcon(Icons.Filled.CallReceived, AppColors.green)

/** A line of the price guide. */
@Composable
fun PriceIcon() = RoundIcon(Icons.Filled.LocalOffer, AppColors.accent)

/** A sale to a user. */
@Composable
fun SaleIcon() = RoundIcon(Icons.Filled.CallMade, AppColors.accent)

/** A direct customer's avatar; [index] is the customer's place in the list (the top buyer first). */
@Composable
fun CustomerAvatar(index: Int, customer: Person) {
    WalletScreens.showAvatar(customer.avatar, customer.name.ifBlank { customer.username }, 36.dp, if (index == 0) AppColors.accent else null)
}
