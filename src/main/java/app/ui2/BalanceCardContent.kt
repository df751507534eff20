/*
 * Draws a balance card from a HostResponse. Mode 0 emits a row node holding a currency icon, an
 * 8dp gap, a weighted text column and, last, a call that receives onClick. Every other mode builds
 * a fresh mode-0 instance with the same onClick and response and hands it to QxCard as its
 * content. The column shows the Citrine and cashable totals with the local value, then a tier line
 * only when the response has a tier. Nothing is remembered: the response fields are read again on
 * each run of the body.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.talvovia.app2.data.HostResponse
import com.talvovia.app2.data.Tier

/**
 * Mode 0 draws the card body in a Row of its own; the scope it is given is not read. Other modes
 * wrap that body in QxCard.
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
                // The text column's weight is that of the Row emitted below (RowScopeInstance, e0.c1_2).
                // Skipped when nothing changed and skipping is allowed.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val rowPolicy = e0.z0_2.a(Arrangement.Start, Alignment.CenterVertically, composer, 48)
                    val rowKeyHash = composer.compoundKeyHash
                    val rowLocalMap = composer.currentCompositionLocalMap
                    val rowModifier = l1.a_2.c(composer, Modifier)
                    val factory = k2.i_2.b
                    // Both nodes follow one order: open a reusable node, create it only while
                    // inserting or else reuse the existing one, then write measure policy,
                    // composition locals, key hash and modifier through the setters fetched just
                    // above.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = k2.i_2.e
                    z0.d_2.Y(composer, rowPolicy, setMeasurePolicy)
                    val setLocals = k2.i_2.d
                    z0.d_2.Y(composer, rowLocalMap, setLocals)
                    val setKeyHash = k2.i_2.f
                    // The key hash is written on insert and otherwise only when it differs from
                    // the remembered value, so an unchanged position costs no write.
                    if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                        w5.c_2.j(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    val setModifier = k2.i_2.c
                    z0.d_2.Y(composer, rowModifier, setModifier)
                    CurrencyIcon("citrine", 18, composer, 54)
                    e0.c_2.b(composer, Modifier.width(8.dp))
                    val weighted = e0.c1_2.a(1.0f)
                    val columnPolicy = e0.w_2.a(Arrangement.Top, Alignment.Start, composer, 0)
                    val columnKeyHash = composer.compoundKeyHash
                    val columnLocalMap = composer.currentCompositionLocalMap
                    val columnModifier = l1.a_2.c(composer, weighted)
                    // This node is opened before the row's endNode, so the column becomes a child
                    // of the row; the first endNode further down closes the column and the last
                    // one closes the row.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    z0.d_2.Y(composer, columnPolicy, setMeasurePolicy)
                    z0.d_2.Y(composer, columnLocalMap, setLocals)
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        w5.c_2.j(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    z0.d_2.Y(composer, columnModifier, setModifier)
                    val response = this.response
                    // Joins the parts into one line: citrine A, cashable B and local L give "A
                    // Citrine · B cashable ≈ L". local is shown as given, without formatGroupedNumber.
                    val balanceText = (
                        formatGroupedNumber(response.balance.citrine) + " Citrine \u00b7 " +
                        formatGroupedNumber(response.balance.cashable) + " cashable \u2248 " + response.balance.local
                    )
                    val typography = v0.g6_2.a
                    v0.e6_2.b(
                        balanceText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        (composer.consume(typography) as Typography).titleSmall, composer, 0, 0, 65534
                    )
                    val tier: Tier? = response.tier
                    // The group keeps the slot layout stable whether the tier text is emitted or
                    // not, so switching tier between null and a value does not shift the slots
                    // that follow.
                    composer.startReplaceGroup(1647509631)
                    if (tier != null) {
                        // Example: label Gold and share 70 give "Gold tier · you keep 70%".
                        val tierText = tier.label + " tier \u00b7 you keep " + tier.share + "%"
                        val tierStyle = (composer.consume(typography) as Typography).labelSmall
                        v0.e6_2.b(
                            tierText, null, AppColors.subtle, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                            0, 0, tierStyle, composer, 384, 0, 65530
                        )
                    }
                    composer.endReplaceGroup()
                    composer.endNode()
                    // Emitted after the column's node is closed, so it sits at the row's end,
                    // after the weighted column.
                    v0.z1_2.g(onClick, null, false, null, null, null, HostSingletons.buttonLabel, composer, 805306368, 510)
                    composer.endNode()
                }
            }
            else -> {
                // List item wrapping the card
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Read each time this branch runs, so the inner mode-0 instance always carries
                    // the latest response.
                    val response = this.response
                    QeeperUi.QxCard(
                        null, 0.0f,
                        composableLambda(composer, -1688079611, true, BalanceCardContent(onClick, response, 0)),
                        composer, 384, 3
                    )
                }
            }
        }
    }
}
