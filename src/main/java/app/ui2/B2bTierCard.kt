/*
 * Draws the body of one B2B tier card inside the card's ColumnScope, built only from the
 * constructor values and storing no state of its own. A header row holds a numbered badge, the
 * tier name with an optional price label, and a pill with the retail multiplier. Below it come the
 * QP bought per ₹90, a divider and three labeled cost values. Because invoke is @Composable, it
 * must be called from inside a composition.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.talvovia.app2.data.B2bInfo
import com.talvovia.app2.data.B2bTier

/**
 * Content of the QxCard for one B2B tier: rank badge, tier name, price chip and cost details.
 */
internal class B2bTierCard(
    private val tier: B2bTier,
    private val marginPercent: Int,
    private val index: Int,
    private val info: B2bInfo,
    private val retailPrice: Double
) {
    @Composable
    fun invoke(cardScope: ColumnScope) {
        with(cardScope) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box(
                    modifier = Modifier
                        .size(34.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .background(color = ColorPalette.Red, shape = RectangleShape),
                    contentAlignment = Alignment.Center
                ) {
                    // The badge shows index + 1, so a zero-based index of 0 reads as "1".
                    Text(
                        text = (index + 1).toString(),
                        color = ColorPalette.Blue,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleMedium
                    )
                }
                Spacer(modifier = Modifier.width(12.dp))
                // Inside the Row, weight(1f) gives the name column all the width left after the
                // 34dp badge, the 12dp spacer and the chip, which pushes the chip to the right
                // edge.
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = tier.name,
                        color = ColorPalette.Teal,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleMedium
                    )
                    // The label appears only when info.tiers has fewer than three entries: with 2
                    // tiers every card shows it, with 3 or more no card does.
                    if (info.tiers.size < 3) {
                        // tier.yours alone decides between the buying and the selling wording.
                        val label = if (tier.yours) "Your buying price" else "Your selling price"
                        Text(
                            text = label,
                            color = ColorPalette.Indigo,
                            style = MaterialTheme.typography.labelSmall
                        )
                    }
                }
                Surface(shape = RoundedCornerShape(20.dp), color = ColorPalette.Violet) {
                    // RetailMultiplierText is built from retailPrice and invoked directly with the
                    // current composer and a changed mask of 0.
                    RetailMultiplierText(retailPrice).invoke(androidx.compose.runtime.currentComposer, 0)
                }
            }
            Spacer(modifier = Modifier.height(10.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                WalletScreens.GemIcon("qp", 15.dp)
                Spacer(modifier = Modifier.width(6.dp))
                // Shows how many QP a ₹90 payment buys at this tier, taken as is from
                // tier.qp_per_90.
                Text(
                    text = "₹90 → ${tier.qp_per_90} QP",
                    color = ColorPalette.Gray,
                    style = MaterialTheme.typography.headlineSmall
                )
            }
            HorizontalDivider(modifier = Modifier.padding(vertical = 8.dp), color = ColorPalette.Orange)
            // "%.2f" rounds per_qp to two decimals, so 0.4567 shows as ₹0.46. String.format uses
            // the default locale, so the decimal separator can differ by device.
            WalletScreens.showLabeledValue(label = "Cost per QP", value = "₹" + "%.2f".format(tier.per_qp))
            // marginPercent comes from the caller and is shown unchanged with a % suffix, with no
            // rounding or clamping here.
            WalletScreens.showLabeledValue(
                label = "Resale margin vs retail",
                value = "$marginPercent%",
                color = ColorPalette.Amber
            )
            // min_capital is passed through formatGroupedNumber and then given the ₹ prefix.
            WalletScreens.showLabeledValue(
                label = "Minimum capital",
                value = "₹" + formatGroupedNumber(number = tier.min_capital)
            )
        }
    }
}
