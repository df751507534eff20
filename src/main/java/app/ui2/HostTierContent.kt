/*
 * Returns a lazy-list item body that shows a host tier's salary percentage, required live hours
 * and live-hour bonus as labeled rows inside one card.
 */
package app.ui2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.talvovia.app2.data.HostTier

// List item showing the tier's rates inside a card
internal fun HostTierContent(tier: HostTier): @Composable LazyItemScope.() -> Unit = {
    WalletScreens.QxCard {
        // toInt drops the fraction, so 12.7 shows as 12%.
        WalletScreens.showLabeledValue("Salary rate", "${tier.salary_pct.toInt()}%")
        WalletScreens.showLabeledValue("Required live hours", "${tier.required_live_hours} hrs")
        WalletScreens.showLabeledValue("Live-hour bonus", "${tier.live_hour_bonus_pct.toInt()}% of salary")
    }
}
