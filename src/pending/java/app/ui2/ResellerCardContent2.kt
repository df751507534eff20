package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talvovia.app2.data.LastSupply
import com.talvovia.app2.data.ResellerResponse
import app.ui2.WalletScreens.Companion.showLabel
import app.ui2.WalletScreens.Companion.styledText

class ResellerCardContent2(
    private val response: ResellerResponse,
    private val kind: Int,
) : @Composable (Any) -> Unit {
    @Composable
    override fun invoke(
        scope: Any,
    ) {
        when (kind) {
            0 -> {
                // The empty message is shown, and the loop then draws nothing.
                if (response.orders.isEmpty()) showLabel("No stock orders yet.")
                response.orders.forEach { o ->
                    LabeledSection(
                        icon = { StockOrderIcon(o) },
                        title = "${formatQp(o.qp)} QP · ${o.price}",
                        subtitle = "${o.status.replaceFirstChar { it.uppercase() }} · ${timeAgo(o.at)}" + (if (o.note.isBlank()) "" else " · ${o.note}"),
                    )
                }
            }
            1 -> {
                if (response.supplies.isEmpty()) showLabel("No stock received yet.")
                response.supplies.forEach { s ->
                    LabeledSection(
                        icon = { SupplyIcon() },
                        title = s.note,
                        subtitle = timeAgo(s.at),
                        value = "+${formatQp(s.qp)}",
                        unit = "QP",
                    )
                }
            }
            2 -> {
                // There is no empty-state text here, so an empty guide draws nothing.
                response.price_guide.forEach { g ->
                    LabeledSection(
                        icon = { PriceIcon() },
                        title = "${formatQp(g.qp)} QP",
                        subtitle = "costs you ${g.cost}",
                        value = g.retail,
                        unit = "retail · margin ${g.margin}",
                    )
                }
            }
            3 -> {
                if (response.customers.isEmpty()) {
                    showLabel("No direct customers yet. Card buyers appear on the Cards tab.")
                }
                // The list index is passed to the avatar together with the customer.
                response.customers.forEachIndexed { i, c ->
                    LabeledSection(
                        icon = { CustomerAvatar(i, c) },
                        title = c.name,
                        subtitle = "@${c.username} · ${c.n} orders · last ${timeAgo(c.last)}",
                        value = formatQp(c.qp),
                        unit = "QP",
                    )
                }
            }
            4 -> {
                val supplied: LastSupply? = response.supplied_last
                // Share of the last supply still in stock, in percent
                val fill = if (supplied != null && supplied.qp > 0) {
                    // For example, stock of 2,500 after a 10,000 QP supply gives 25.0.
                    (response.stock.toDouble() * 100.0 / supplied.qp.toDouble()).coerceIn(0.0, 100.0)
                } else {
                    // With no last supply, or one of 0 QP, the bar stays empty and no division by
                    // zero happens.
                    0.0
                }
                Row {
                    Text(
                        text = "Stock left",
                        modifier = Modifier.weight(1f),
                        fontSize = 12.sp,
                        fontWeight = androidx.compose.ui.text.font.FontWeight.Bold,
                    )
                    // The "last order" part appears only when a supply exists.
                    Text(
                        text = "${formatQp(response.stock)} QP" + (if (supplied == null) "" else " · last order ${formatQp(supplied.qp)}"),
                        color = AppColors.white,
                        fontSize = 11.sp,
                    )
                }
                Box(
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 4.dp)
                        .height(6.dp)
                        .clip(RoundedCornerShape(3.dp))
                        .background(AppColors.surface),
                ) {
                    // This turns the percent back into a fraction, so 25.0 fills a quarter of the
                    // track width.
                    Box(
                        Modifier
                            .fillMaxWidth((fill / 100).toFloat())
                            .fillMaxHeight()
                            .background(AppColors.green),
                    )
                }
                // The minimum order is mentioned only before the first supply arrives.
                showLabel(
                    if (supplied != null) {
                        "Last supply ${timeAgo(supplied.at)} · ${formatQp(response.supplied_all)} QP received all time."
                    } else {
                        "No stock received yet. Order from your Sub-Distributor (minimum ${formatQp(response.min_order)} QP)."
                    },
                )
                Row(
                    modifier = Modifier.padding(top = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Hops are listed from the source down to users. Separators go only between
                    // hops, and "You" gets the accent background.
                    listOf("TalvoVia", "Country Dist.", "Sub-Dist.", "You", "Users").forEachIndexed { i, hop ->
                        if (i > 0) Text(text = " › ", color = AppColors.faint, fontSize = 10.sp)
                        styledText(
                            hop,
                            if (hop == "You") AppColors.accent else AppColors.surface,
                            if (hop == "You") androidx.compose.ui.graphics.Color.White else AppColors.muted,
                        )
                    }
                }
                showLabel("You buy at ${response.price_buy_1k} per 1,000 QP from your Sub-Distributor and sell at retail ${response.price_retail_1k}. Minimum stock order ${formatQp(response.min_order)} QP (${response.min_order_price}).")
            }
            else -> {
                // Any kind not matched above, including negatives, shows recent sales.
                if (response.recent.isEmpty()) {
                    showLabel("No sales yet. Sell QP to a customer or make cards to sell offline.")
                }
                response.recent.forEach { r ->
                    LabeledSection(
                        icon = { SaleIcon() },
                        title = r.note,
                        subtitle = timeAgo(r.at),
                        value = formatQp(r.qp),
                        unit = "QP",
                    )
                }
            }
        }
    }
}
