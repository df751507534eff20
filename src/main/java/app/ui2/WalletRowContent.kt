/*
 * Renders one wallet list item chosen by kind: a Citrine header bar, a cash-out banner or a QP
 * header bar, each reading its figures from econ. Each click goes through an IndexedAction that
 * pairs onClick with a fixed number and is remembered against onClick, so recomposition reuses the
 * same handler.
 */
package app.ui2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.talvovia.app2.data.IndexedAction
import com.talvovia.app2.data.WalletEcon

// Content for the wallet list items, one composable body per kind (0 = Citrine, 1 = cash out, else QP)
class WalletRowContent(
    val econ: WalletEcon,
    val onClick: (Any?) -> Unit,
    val kind: Int,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        when (kind) {
            0 -> HeaderBar(
                label = "Citrine",
                value = formatQp(econ.citrine),
                onClick = remember(onClick) { IndexedAction(onClick, 10) },
            )
            // The subtitle shows the cashout_citrine and cashout_inr values as stored, with no
            // formatting applied.
            1 -> TitledBanner(
                icon = s0.a_2.q(),
                title = "Cash out Citrine",
                subtitle = "${econ.cashout_citrine} Citrine = ₹${econ.cashout_inr} · to your bank / UPI",
                onClick = remember(onClick) { IndexedAction(onClick, 12) },
            )
            else -> HeaderBar(
                label = "QP",
                value = formatQp(econ.qp),
                onClick = remember(onClick) { IndexedAction(onClick, 9) },
            )
        }
    }
}
