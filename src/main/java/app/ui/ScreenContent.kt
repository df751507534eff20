package app.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.ui2.AppColors
import app.ui2.WalletScreens
import app.ui2.formatGroupedNumber
import com.talvovia.app2.data.HostEarn
import com.talvovia.app2.data.HostTier

/**
 * Rows of the host-earnings list (SwitchedCallback 8). 7: the Video / Audio track tabs; a tap
 * writes the track into [second] (the track state the earnings are loaded for). 8: one slab of
 * the track ([second] is the HostTier): target QP, salary and the live hours it needs.
 */
class ScreenContent(private val kind: Int, private val first: Any?, private val second: Any?) :
    ItemContent() {
    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun Content(scope: LazyItemScope) {
        val earn = first as HostEarn
        if (kind == 7) {
            val track = second as MutableState<Any?>
            TabRow(selectedTabIndex = if (earn.track == "audio") 1 else 0) {
                Tab(earn.track != "audio", onClick = { track.value = "video" }, text = { Text("Video") })
                Tab(earn.track == "audio", onClick = { track.value = "audio" }, text = { Text("Audio") })
            }
        } else {
            val tier = second as HostTier
            WalletScreens.QxCard {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(tier.slab, Modifier.weight(1f), color = AppColors.textPrimary, fontWeight = FontWeight.Bold)
                    Text("${formatGroupedNumber(tier.target_qp)} QP", color = AppColors.accent)
                }
                WalletScreens.showLabeledValue("Salary", "${formatGroupedNumber(tier.salary_citrine)} Citrine (${tier.salary_pct.toInt()}%)")
                WalletScreens.showLabeledValue("Required live hours", "${tier.required_live_hours} hrs")
            }
        }
    }
}
