package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.width
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import com.talvovia.app2.data.HostResponse
import com.talvovia.app2.data.Tier
import nodeutil.NodeOutlines
import textutil.TextOutlines

/**
 * Mode 0 draws the card body and needs a RowScope. Other modes wrap that body in QxCard. A scope
 * of the wrong type throws at the cast.
 */
class BalanceCardContent(
    private val onClick: () -> Unit,
    private val response: HostResponse,
    private val mode: Int
) : Function3<Any, Composer, Int, Unit> {

    override fun invoke(scope: Any, composer: Composer, changed: Int) {
        when (mode) {
            0 -> {
                // Card body: icon, balance and tier text, action button
                val rowScope = scope as RowScope
                // Skipped when nothing changed and skipping is allowed.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Row children are centred vertically.
                    val rowPolicy = rowMeasurePolicy(Arrangement.Start, Alignment.CenterVertically, composer, 48)
                    val rowKeyHash = composer.compositeKeyHash
                    val rowLocalMap = composer.currentCompositionLocalMap
                    val rowModifier = materializeModifier(composer, Modifier)
                    val factory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    // A new row node on first insertion, otherwise the existing node is reused.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(rowLocalMap, setLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written only for a new node or a changed hash.
                    if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                        NodeOutlines.setCompositeKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(rowModifier, setModifier)
                    // An 18-size icon, then an 8dp gap before the text column.
                    CurrencyIcon("citrine", 18, composer, 54)
                    Spacer(composer, Modifier.width(8.dp))
                    // The text column takes all width left after the icon and button, so the
                    // button sits at the row's end.
                    val weighted = with(rowScope) { Modifier.weight(1.0f) }
                    val columnPolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val columnKeyHash = composer.compositeKeyHash
                    val columnLocalMap = composer.currentCompositionLocalMap
                    val columnModifier = materializeModifier(composer, weighted)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(columnLocalMap, setLocals)
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        NodeOutlines.setCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(columnModifier, setModifier)
                    val response = this.response
                    // Joins the parts into one line: citrine A, cashable B and local L give "A
                    // Citrine · B cashable ≈ L". local is shown as given, without formatAmount.
                    val balanceText = TextOutlines.concat(
                        formatAmount(response.balance.citrine), " Citrine \u00b7 ",
                        formatAmount(response.balance.cashable), " cashable \u2248 ", response.balance.local
                    )
                    val typography = LocalTypography
                    Text(
                        balanceText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        (composer.consume(typography) as Typography).titleSmall, composer, 0, 0, 65534
                    )
                    val tier: Tier? = response.tier
                    // A replace group wraps the optional tier line, so composing with and without
                    // a tier keeps the groups after it aligned.
                    composer.startReplaceGroup(1647509631)
                    if (tier != null) {
                        // For a tier labelled Gold with share 70 this reads "Gold tier · you keep
                        // 70%".
                        val tierText = tier.label + " tier \u00b7 you keep " + tier.share + "%"
                        val tierStyle = (composer.consume(typography) as Typography).labelSmall
                        Text(
                            tierText, null, Palette.subtleText, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                            0, 0, tierStyle, composer, 384, 0, 65530
                        )
                    }
                    composer.endReplaceGroup()
                    // Closes the text column. The button is then added to the row.
                    composer.endNode()
                    TextButton(onClick, null, false, null, null, null, HostSingletons.buttonLabel, composer, 805306368, 510)
                    // Closes the row.
                    composer.endNode()
                }
            }
            else -> {
                // List item wrapping the card
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val response = this.response
                    QxCard(
                        null, 0.0f,
                        composableLambda(composer, -1688079611, true, BalanceCardContent(onClick, response, 0)),
                        composer, 384, 3
                    )
                }
            }
        }
    }
}
