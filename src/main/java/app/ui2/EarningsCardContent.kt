/*
 * Draws the earnings-and-conversions card from one WalletEcon. Kind 0 composes the body: a bold
 * green title, a cash-out row, a separator call, a conversion row and a muted note. Every other
 * kind places a kind-0 instance inside WalletScreens.QxCard. Each invocation receives the Composer
 * and flags directly, so the skip check at the top runs before either branch.
 */
package app.ui2

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.talvovia.app2.data.WalletEcon

/**
 * Kind 0 draws the card body. Any other kind wraps a kind-0 instance in WalletScreens.QxCard, so the body is
 * defined in one place.
 */
class EarningsCardContent(
    val wallet: WalletEcon,
    val kind: Int,
) : (Any, Composer, Int) -> Unit {

    override fun invoke(scope: Any, composer: Composer, flags: Int) {
        // When the flags mark the inputs as unchanged and the composer is skipping, the group is
        // skipped and nothing in either branch runs.
        if ((flags and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        when (kind) {
            0 -> {
                val typographyLocal = v0.g6_2.a
                // The title and the note read the same typography local, using titleMedium here
                // and bodySmall further down.
                val titleStyle = (composer.consume(typographyLocal) as androidx.compose.material3.Typography).titleMedium
                v0.e6_2.b(
                    "Earnings & conversions", null, ColorPalette.Green, 0L, null, androidx.compose.ui.text.font.FontWeight.Bold, null, 0L, null, null,
                    0L, 0, false, 0, 0, titleStyle, composer, 196998, 0, 65498
                )

                // The same 8.dp gap sets the spacer height under the title and the vertical
                // padding around the separator between the two rows.
                val gap = 8.dp
                e0.c_2.b(composer, Modifier.height(gap))

                // For cashout_citrine 500 and cashout_inr 83, the cash row reads "500 Citrine =
                // ₹83  ($1)"; the "($1)" text is fixed and does not come from the wallet.
                val cashIcon = s0.a_2.q()
                // InfoRow is a composable; it runs through a composable lambda with this Composer.
                val cashRow: @Composable () -> Unit = {
                    InfoRow(
                        cashIcon,
                        "Cash out",
                        "${wallet.cashout_citrine} Citrine = \u20b9${wallet.cashout_inr}  (\$1)",
                    )
                }
                (cashRow as (Composer, Int) -> Unit)(composer, 0)
                v0.z1_2.c(Modifier.padding(vertical = gap), 0f, ColorPalette.Outline, composer, 390, 2)
                val convertIcon = s0.b_2.p()
                // Both conversion amounts go through formatGroupedNumber, unlike the cash-out
                // figures, which are interpolated as they stand.
                val convertRow: @Composable () -> Unit = {
                    InfoRow(
                        convertIcon,
                        "Convert to QP",
                        formatGroupedNumber(wallet.citrine_to_qp_in) + " Citrine \u2192 " +
                            formatGroupedNumber(wallet.citrine_to_qp_out) + " QP \u00b7 to re-send gifts",
                    )
                }
                (convertRow as (Composer, Int) -> Unit)(composer, 0)
                // A 10.dp spacer, not the 8.dp gap, separates the rows from the note.
                e0.c_2.b(composer, Modifier.height(10.dp))

                val noteStyle = (composer.consume(typographyLocal) as androidx.compose.material3.Typography).bodySmall
                v0.e6_2.b(
                    "Citrine is what you earn when others gift you. Cleared Citrine can be cashed out or converted back to QP to re-send as gifts.",
                    null, ColorPalette.TextMuted, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    noteStyle, composer, 390, 0, 65530
                )
            }
            else -> {
                // Kind 0 is the only kind that renders content, so this cannot recurse more than
                // once.
                // The card is WalletScreens.QxCard; its body is the kind-0 instance.
                val body = EarningsCardContent(wallet, 0)
                // QxCard supplies the receiver passed as scope, and the body is invoked with
                // currentComposer and zero flags, so its own skip check can never skip it.
                val card: @Composable () -> Unit = { WalletScreens.QxCard { body(this, currentComposer, 0) } }
                (card as (Composer, Int) -> Unit)(composer, 0)
            }
        }
    }
}
