package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.talvovia.app2.data.QpRow
import com.talvovia.app2.data.StockOrder

// The round icons of DistributorCardContent's rows, in the composer form its labeledSection calls take
// (the reseller desk's icons of ResellerDeskRows, drawn through a composable lambda with the given Composer).

/** A stock order's state icon (StockOrderIcon: delivered, refused, or still waiting). */
class StockOrderStatusIcon(private val order: StockOrder) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = { StockOrderIcon(order) }
        @Suppress("UNCHECKED_CAST") (body as (Composer, Int) -> Unit)(composer, 0)
    }
}

/** A QP movement's icon: QP that came in (type "credit") as received stock, any other as QP that went out. */
class QpRowIcon(private val row: QpRow) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = { if (row.type == "credit") SupplyIcon() else SaleIcon() }
        @Suppress("UNCHECKED_CAST") (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
