package ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.ui2.WalletScreens

/**
 * The "label ........ value" line of a card ([WalletScreens.showLabeledValue]) for callers that
 * hold the Composer (telemetry ActionHandler's default kind).
 */
@Suppress("UNCHECKED_CAST")
fun LabeledValueRow(label: String, value: String, composer: Composer, changed: Int) {
    val body: @Composable () -> Unit = { WalletScreens.showLabeledValue(label, value) }
    (body as (Composer, Int) -> Unit)(composer, 0)
}
