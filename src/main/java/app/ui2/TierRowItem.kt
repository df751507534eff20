/*
 * Works out a tier's quota ratio and its discount against retail, then draws the tier card inside
 * a card wrapper.
 */
package app.ui2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.talvovia.app2.data.B2bInfo
import com.talvovia.app2.data.B2bTier

@Composable
fun LazyItemScope.TierRowItem(info: B2bInfo, tier: B2bTier, index: Int) {
    // With qp_per_90 180 and retail 90, this gives 2.0. A retail value of zero gives 0.0.
    val d = if (info.retail_qp_per_90 > 0) tier.qp_per_90.toDouble() / info.retail_qp_per_90 else 0.0
    // Discount percent, rounded toward zero. With per_qp 0.75 and retail 1.0, this gives 25. A
    // retail value of zero or less gives 0.
    val i = if (info.retail_per_qp > 0.0) ((1 - tier.per_qp / info.retail_per_qp) * 100).toInt() else 0
    WalletScreens.QxCard { B2bTierCard(tier, i, index, info, d).invoke(this) }
}
