/*
 * Renders the body of a premium card as a title, an explanation and a row of price buttons. Kind 0
 * lists the monthly subscription plans from state.plans; any other kind lists paid first-message
 * prices from state.dm_prices. Each row puts a 0 entry first, highlights the button whose value
 * equals selectedState, and a click stores that value through an IndexSetter remembered per value.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.talvovia.app2.data.PremiumState

// Premium card body — ONE class for both cards; kind selects the slider
// (0 = subscriptions / plans, else paid-DM).  The 0 entry is the "off"/"free" option.
class PremiumCardContent(
    val kind: Int,
    val state: PremiumState,
    val selectedState: MutableIntState,
) {
    @Composable
    operator fun ColumnScope.invoke() {
        val t = MaterialTheme.typography
        when (kind) {
            0 -> {
                Text("Monthly subscription", style = t.titleSmall)
                Text("Subscribers get a badge, your subscriber-only posts, a free first message and a place in your Top fans.",
                    style = t.bodySmall, color = AppColors.muted)
                Row(Modifier.padding(top = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
                    // Prepending 0 makes Off the first choice, e.g. plans [100, 500] give Off,
                    // then formatQp(100) QP and formatQp(500) QP, and Off is highlighted while
                    // selectedState holds 0.
                    for (v in listOf(0) + state.plans) ActionButton(if (v == 0) "Off" else "${formatQp(v)} QP", selectedState.intValue == v,
                        remember(v) { IndexSetter(v, selectedState, 4) } as () -> Unit)
                }
            }
            else -> {
                Text("Paid first message", style = t.titleSmall)
                Text("Strangers pay once to open a chat with you. Free for subscribers, people you follow, and anyone you wrote to first.",
                    style = t.bodySmall, color = AppColors.muted)
                Row(Modifier.padding(top = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
                    // Same layout as the plan row, but the 0 entry reads Free, prices print their
                    // raw number without formatQp, and the setter is built with 5 instead of 4.
                    for (v in listOf(0) + state.dm_prices) ActionButton(if (v == 0) "Free" else "$v QP", selectedState.intValue == v,
                        remember(v) { IndexSetter(v, selectedState, 5) } as () -> Unit)
                }
            }
        }
    }
}
