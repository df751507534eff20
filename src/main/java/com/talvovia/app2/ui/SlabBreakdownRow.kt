package com.talvovia.app2.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.ui2.AppColors
import app.ui2.WalletScreens
import app.ui2.formatGroupedNumber
import com.talvovia.app2.data.AgencyComm
import com.talvovia.app2.data.AgencyEarn

/**
 * One commission slab of the agency breakdown (EarningsSlabsBuilder): its name and commission, the
 * host range, the QP target and the fail rate. The agency's current slab is marked.
 */
@Composable
fun SlabBreakdownRow(earn: AgencyEarn, c: AgencyComm) {
    val current = earn.current?.slab == c.slab
    WalletScreens.QxCard {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(c.slab, Modifier.weight(1f), color = AppColors.textPrimary, fontWeight = FontWeight.Bold)
            if (current) Text("Current · ", color = AppColors.textSecondary)
            Text("${c.commission_pct.toInt()}%", color = AppColors.accent)
        }
        WalletScreens.showLabeledValue("Hosts", "${c.hosts_min}${c.hosts_max?.let { "–$it" } ?: "+"}")
        WalletScreens.showLabeledValue("Target", "${formatGroupedNumber(c.target_qp)} QP")
        WalletScreens.showLabeledValue("Fail rate", "${c.fail_pct.toInt()}%")
    }
}
