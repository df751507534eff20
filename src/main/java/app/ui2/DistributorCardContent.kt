/*
 * Renders one of three lists from a DistributorResponse into a card column, emitting each row
 * through the shared label helpers on the Composer it is given. Nothing here holds state: each
 * invocation reads the response and the fixed kind, and writes label calls into the caller's
 * composition.
 */
package app.ui2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import com.talvovia.app2.data.DistributorResponse

/**
 * Card content for the distributor screen: kind 0 lists the recent QP
 * movements, kind 1 the resellers' finished orders and any other kind the
 * stock orders.
 */
 class DistributorCardContent(val response: DistributorResponse, val kind:Int) : (ColumnScope, Composer, Int) -> Unit {

    /**
     * The Composer p2 is passed on to every label call, so the rows become part of the caller's
     * composition.
     */
    override fun invoke(
        p1: ColumnScope,
        p2: Composer,
        p3: Int
    ) {
        when (kind) {
            0 -> {
                // An empty list shows a placeholder label; the loop after it then adds no rows.
                if (response.recent.isEmpty()) {
                    AppComposablesKt.showLabel("Nothing yet.", p2, 6)
                }
                for (row in response.recent) {
                    // A row shows its note, its age and a signed amount. Type "credit" gets "+"
                    // and every other type "-", so a credit of 1500 reads "+" followed by
                    // formatGroupedNumber(1500), with "QP" as a separate unit.
                    AppComposablesKt.labeledSection(
                            app.ui2.QpRowIcon(
                                row
                            ),row.note,app.ui2.timeAgo(row.at),(if(row.type=="credit")"+" else "-") + app.ui2.formatGroupedNumber(row.qp),"QP",null,p2,24582,32)
                }
            }
            1 -> {
                if (response.reseller_done.isEmpty()) {
                    AppComposablesKt.showLabel("Nothing yet.", p2, 6)
                }
                for (o in response.reseller_done) {
                    // Status text has its first character upper-cased, so "done" becomes "Done",
                    // and is joined to the age by a middle dot.
                    AppComposablesKt.labeledSection(
                        StockOrderStatusIcon(o)
                        ,"@" + o.username + " \u00b7 " + app.ui2.formatGroupedNumber(o.qp) + " QP",o.status.replaceFirstChar { it.uppercase() } + " \u00b7 " + app.ui2.timeAgo(o.at),null,null,null,p2,6,56)
                }
            }
            else->{
                if (response.orders.isEmpty()) {
                    AppComposablesKt.showLabel("No stock orders yet.", p2, 6)
                }
                for (o in response.orders) {
                    // Own stock orders show the amount and price where reseller rows show the
                    // buyer's handle.
                    AppComposablesKt.labeledSection(
                        StockOrderStatusIcon(o)
                        ,app.ui2.formatGroupedNumber(o.qp) + " QP \u00b7 " + o.price,o.status.replaceFirstChar { it.uppercase() } + " \u00b7 " + app.ui2.timeAgo(o.at),null,null,null,p2,6,56)
                }
            }
        }


    }


}
