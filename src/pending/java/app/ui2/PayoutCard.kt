/*
 * Composable card for payout details, driven by payState.payout and MutableState fields owned by
 * the caller. It emits a header row with the "Payout details" title and a status pill, then either
 * a one-line summary of the saved payout or an editable form. The summary shows when a method is
 * saved and identityConfirmed is false; otherwise the form shows. The form's setters and the save
 * ActionRunner capture the caller's states when they are first remembered, so those state objects
 * must stay the same across recompositions.
 */
package app.ui2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

import app.ui.ActionRunner
import app.screens.AssignAction
import app.screens.FieldLabelLambda

import com.talvovia.app2.data.PayState

import java.util.Locale
import z0.i
import z0.l
import v0.i
import v0.k
import v0.l

class PayoutCard(
    val payState: PayState,
    val payoutViewModel: kotlinx.coroutines.CoroutineScope,
    val identityConfirmed: MutableState<Boolean>,
    val nameState: MutableState<String>,
    val accountState: MutableState<String>,
    val methodState: MutableState<String>,
    val bankDetailsState: MutableState<String>,
    val savingState: MutableState<Boolean>,
    val errorState: MutableState<String?>,
    val messageState: MutableState<String?>
) : Function3<Any?, Any?, Any?, Unit> {

    final override fun invoke(it: Any?, `$composer`: Any?, `$changed`: Any?) {
        val composer = `$composer` as Composer
        val changed = (`$changed` as Number).toInt()
        // The whole card is skipped to its group end only when the changed bits masked with 0x11
        // equal 16 while the composer is skipping.
        if ((changed and 0x11) != 16 || !composer.skipping) {
            // Header row: icon, title and status badge
            val rowPolicy = e0.z0_2.a(androidx.compose.foundation.layout.Arrangement.Start, androidx.compose.ui.Alignment.CenterVertically, composer, 48)
            val keyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val rowModifier = l1.a_2.c(composer, Modifier)
            val nodeFactory = k2.i_2.b
            // The row node is created on first insertion and reused afterwards. Its measure
            // policy, composition locals, key hash and modifier are applied in that order, and
            // everything emitted before endNode becomes a child of this row.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = k2.i_2.e
            z0.d_2.Y(composer, rowPolicy, setMeasurePolicy)
            val setLocalMap = k2.i_2.d
            z0.d_2.Y(composer, localMap, setLocalMap)
            val setKeyHash = k2.i_2.f
            // The key hash is written only on insertion or when the remembered value differs from
            // compoundKeyHash.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                w5.c_2.j(keyHash, composer as z0.o, keyHash, setKeyHash)
            }
            val setModifier = k2.i_2.c
            z0.d_2.Y(composer, rowModifier, setModifier)
            val mutedColor = AppColors.TextMuted
            v0.q1_2.b(pb.a_2.H(), null, null, mutedColor, composer, 3120, 4)
            val gap = 8f
            e0.c_2.b(composer, androidx.compose.foundation.layout.d_2.q(Modifier, gap))
            val typography = v0.g6_2.a
            v0.e6_2.b("Payout details", e0.c1_2.a(1.0f), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, (composer.consume(typography) as v0.f6_2).i, composer, 6, 0, 65532)
            val p = payState.payout
            // Exactly one of three replaceable groups opens, each with its own key, and the single
            // endReplaceableGroup after the branches closes it. The blank-method branch opens an
            // empty group so the count stays balanced and no pill shows. Verified wins over
            // method, so only a non-blank, unverified method shows "Under review".
            if (p.verified) {
                composer.startReplaceableGroup(-1187685494)
                val color = AppColors.Success
                WalletScreens.StatusPill("Verified", s1.x_2.c(0.15f, color), color, null, composer, 438, 8)
            } else if (p.method.isBlank()) {
                composer.startReplaceableGroup(1836631773)
            } else {
                composer.startReplaceableGroup(-1187682004)
                WalletScreens.StatusPill("Under review", s1.x_2.c(0.2f, AppColors.Warning), androidx.compose.ui.graphics.Color(4287259904L), null, composer, 438, 8)
            }
            composer.endReplaceableGroup()
            composer.endNode()
            val isEmpty = p.method.isBlank()
            val empty = Composer.Empty
            // With method "upi" and identityConfirmed false the summary shows; a blank method, or
            // identityConfirmed true, shows the form instead.
            if (!isEmpty && !identityConfirmed.value) {
                // Saved payout summary
                composer.startReplaceableGroup(98644144)
                // Locale.ROOT keeps the uppercasing independent of the device locale. For example,
                // name N, method "paypal" and masked account M give "N · PAYPAL M".
                val summary = "${p.name} \u00b7 ${p.method.uppercase(Locale.ROOT)} ${p.account_masked}"
                v0.e6_2.b(summary, androidx.compose.foundation.layout.a_2.q(Modifier, 0f, 6f, 0f, 0f, 13), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, (composer.consume(typography) as v0.f6_2).k, composer, 48, 0, 65532)
                // The edit action appears only for unverified payouts.
                if (!p.verified) {
                    composer.startReplaceableGroup(973020792)
                    var onEdit = composer.rememberedValue()
                    // With no remember key, this callback is created on first composition and then
                    // reused, so it keeps the identityConfirmed object seen first.
                    if (onEdit === empty) {
                        onEdit = SetValueAction(10, identityConfirmed)
                        composer.updateRememberedValue(onEdit)
                    }
                    val a = onEdit as () -> Unit
                    composer.endReplaceableGroup()
                    v0.z1_2.g(a, null, false, null, null, null, DeleteAccountAction.EditContent, composer, 805306374, 510)
                }
                composer.endReplaceableGroup()
            } else {
                // Payout form
                composer.startReplaceableGroup(98987066)
                v0.e6_2.b("Needed once before your first cash-out \u00b7 one payout identity per person", null, mutedColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, (composer.consume(typography) as v0.f6_2).l, composer, 390, 0, 65530)
                val c1 = n.i_2.g(Modifier, gap, composer, nameState) as String
                val nameModifier = androidx.compose.foundation.layout.d_2.f(Modifier, 1.0f)
                composer.startReplaceableGroup(973030963)
                // Same keyless remember pattern: the setter keeps the nameState instance from
                // first composition.
                var onName = composer.rememberedValue()
                if (onName === empty) {
                    onName = StateSetAction(4, nameState)
                    composer.updateRememberedValue(onName)
                }
                val s1 = onName as (String) -> Unit
                composer.endReplaceableGroup()
                v0.a3_2.a(c1, s1, nameModifier, false, false, null, DeleteAccountAction.NameLabel, null, null, null, null, null, false, null, null, null, true, 0, 0, null, null, composer, 1573296, 12582912, 8257464)
                val account = accountState.value
                val accountModifier = androidx.compose.foundation.layout.d_2.f(Modifier, 1.0f)
                composer.startReplaceableGroup(973035839)
                var onAccount = composer.rememberedValue()
                if (onAccount === empty) {
                    onAccount = StateSetAction(5, accountState)
                    composer.updateRememberedValue(onAccount)
                }
                val s2 = onAccount as (String) -> Unit
                composer.endReplaceableGroup()
                v0.a3_2.a(account, s2, accountModifier, false, false, null, h1.b_2.c(-654042513, PayoutFieldSlot(payState, 0), composer), null, null, null, null, h1.b_2.c(-64817028, PayoutFieldSlot(payState, 1), composer), false, null, null, null, true, 0, 0, null, null, composer, 1573296, 12583296, 8253368)
                // Payout method chips
                val chipGap = 6f
                val chipRowModifier = androidx.compose.foundation.layout.a_2.q(Modifier, 0f, chipGap, 0f, 0f, 13)
                // The second reusable row node, for the method chips, uses chipGap both as top
                // padding and in the arrangement. It reuses the header row's node factory and
                // setters.
                val chipPolicy = e0.z0_2.a(e0.j.i(chipGap), androidx.compose.ui.Alignment.Top, composer, 6)
                val chipKeyHash = composer.compoundKeyHash
                val chipLocalMap = composer.currentCompositionLocalMap
                val chipModifier = l1.a_2.c(composer, chipRowModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                z0.d_2.Y(composer, chipPolicy, setMeasurePolicy)
                z0.d_2.Y(composer, chipLocalMap, setLocalMap)
                if (composer.inserting || composer.rememberedValue() != chipKeyHash) {
                    w5.c_2.j(chipKeyHash, composer as z0.o, chipKeyHash, setKeyHash)
                }
                z0.d_2.Y(composer, chipModifier, setModifier)
                composer.startReplaceableGroup(-1187641505)
                // The four method keys are fixed. A chip is selected when methodState equals its
                // key, so "bank" selects only Bank and any other value selects none.
                for ((key, chipLabel) in listOf("upi" to "UPI", "bank" to "Bank", "paypal" to "PayPal", "payoneer" to "Payoneer")) {
                    val selected = methodState.value == key
                    // Each loop pass opens a group with the same key, so its remembered slot is
                    // positional. The callback is rebuilt when key changed at that position or on
                    // first composition.
                    composer.startReplaceableGroup(385613522)
                    val keyChanged = composer.changed(key)
                    var onPick = composer.rememberedValue()
                    if (keyChanged || onPick === empty) {
                        onPick = AssignAction(key, methodState, 7)
                        composer.updateRememberedValue(onPick)
                    }
                    val onClick = onPick as () -> Unit
                    composer.endReplaceableGroup()
                    WalletScreens.MethodChip(chipLabel, selected, onClick, composer, 0)
                }
                composer.endReplaceableGroup()
                composer.endNode()
                val details = bankDetailsState.value
                val detailsModifier = androidx.compose.foundation.layout.a_2.q(androidx.compose.foundation.layout.d_2.f(Modifier, 1.0f), 0f, chipGap, 0f, 0f, 13)
                composer.startReplaceableGroup(973052726)
                var onDetails = composer.rememberedValue()
                if (onDetails === empty) {
                    onDetails = StateSetAction(6, bankDetailsState)
                    composer.updateRememberedValue(onDetails)
                }
                val s3 = onDetails as (String) -> Unit
                composer.endReplaceableGroup()
                v0.a3_2.a(details, s3, detailsModifier, false, false, null, h1.b_2.c(509538672, FieldLabelLambda(25, methodState), composer), null, null, null, null, null, false, null, null, null, true, 0, 0, null, null, composer, 1573296, 12582912, 8257464)
                val saving = n.i_2.g(Modifier, gap, composer, savingState) as Boolean
                // The label follows the Boolean returned for savingState: "Saving…" when true,
                // otherwise "Save payout details".
                val label = if (saving) "Saving…" else "Save payout details"
                composer.startReplaceableGroup(973063893)
                val scope = payoutViewModel
                val scopeChanged = composer.changedInstance(scope)
                var onSave = composer.rememberedValue()
                // Unlike the field setters, the save runner is keyed on the scope instance. A
                // different payoutViewModel rebuilds it, but new state objects alone do not.
                if (scopeChanged || onSave === empty) {
                    val r = ActionRunner(scope, savingState, errorState, nameState, accountState, methodState, bankDetailsState, identityConfirmed, messageState)
                    composer.updateRememberedValue(r)
                    onSave = r
                }
                val onSaveClick = onSave as () -> Unit
                composer.endReplaceableGroup()
                // The fourth argument reads savingState directly and is false while a save is
                // marked as running.
                WalletScreens.PrimaryButton(label, onSaveClick, androidx.compose.foundation.layout.d_2.f(Modifier, 1.0f), !savingState.value, false, false, composer, 384, 48)
                composer.endReplaceableGroup()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
