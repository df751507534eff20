/*
 * Fills a lazy list with an earnings summary row, an orange caption and one breakdown row per
 * slab, in that order. The items are added when the builder is invoked with a LazyListScope.
 */
package app.ui2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talvovia.app2.data.AgencyEarn

class EarningsSlabsBuilder(
    private val earn: AgencyEarn,
    private val amount: Double,
) : Function1<LazyListScope, Unit> {
    override operator fun invoke(p1: LazyListScope) {
        p1.item {
            // Builds an AgencyEarnRow from the constructor's earn and amount, then invokes it
            // inside the item.
            with(app.ui2.AgencyEarnRow(
                earn = earn,
                amount = amount
            )) { invoke() }
        }
        p1.item {
            Text(
                "Per-model breakdown",
                color = ColorPalette.Orange,
                fontSize = 11.sp,
                fontWeight = FontWeight.SemiBold,
                letterSpacing = 0.5.sp,
                modifier = Modifier.padding(PaddingValues(start = 4.dp, top = 4.dp, bottom = 6.dp))
            )
        }
        // Each slab gets one item with no key, so rows are matched by position. An empty slabs
        // list leaves only the summary and the caption.
        for (c in earn.slabs) {
            p1.item {
                com.talvovia.app2.ui.SlabBreakdownRow(
                    earn = earn,
                    c = c
                )
            }
        }
    }
}
