/*
 * Renders the wager control of a battle screen. It reads the typed wager from wagerText and turns
 * it into a whole number, then remembers a click handler built from that amount. The control is
 * enabled only while the amount lies inside the response's wager range and its qp. The five
 * MutableState holders are shared with the surrounding screen and handed on to ActionRunner.
 */
package app.ui2;

import kotlin.jvm.functions.Function0;

import android.content.Context;

import androidx.compose.runtime.Composer;

import com.talvovia.app2.data.BattleCard;
import com.talvovia.app2.data.BattleResponse;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;






import androidx.compose.runtime.MutableState;

import kotlin.Unit;

public final class BattleWagerContent implements Function2 {
    public final BattleCard battleCard;
    public final CoroutineScope scope;
    public final Context context;
    public final BattleResponse response;
    public final MutableState wagerText;
    public final MutableState dialogOpen;
    public final MutableState submitting;
    public final MutableState errorText;
    public final MutableState selectedAmount;

    public BattleWagerContent(BattleCard battleCard, CoroutineScope scope, Context context, BattleResponse battleResponse, MutableState wagerText, MutableState dialogOpen, MutableState submitting, MutableState errorText, MutableState selectedAmount) {
        this.battleCard = battleCard;
        this.scope = scope;
        this.context = context;
        this.response = battleResponse;
        this.wagerText = wagerText;
        this.dialogOpen = dialogOpen;
        this.submitting = submitting;
        this.errorText = errorText;
        this.selectedAmount = selectedAmount;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Skips the whole body when the changed flags report no change and the composer allows
        // skipping.
        if ((((Number) changedArg).intValue() & 3) == 2) {
            Composer composerImpl = (Composer) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        Integer intOrNull = kotlin.text.StringsKt.toIntOrNull((String) this.wagerText.getValue());
        // Blank, non-numeric or out-of-range text makes toIntOrNull return null, so the amount is
        // 0; "250" gives 250.
        int amount = intOrNull != null ? intOrNull.intValue() : 0;
        Composer composerImpl2 = (Composer) composer;
        composerImpl2.startReplaceableGroup(1396424894);
        // The non-short-circuit | makes all four changed checks run on each pass. The handler is
        // rebuilt when the card, scope, amount or context differ, or when nothing is remembered
        // yet; the state holders are not compared.
        boolean inputsChanged = composerImpl2.changed(this.battleCard) | composerImpl2.changedInstance(this.scope) | composerImpl2.changed(amount) | composerImpl2.changedInstance(this.context);
        Object onClick = composerImpl2.rememberedValue();
        if (inputsChanged || onClick == Composer.Companion.getEmpty()) {
            onClick = new ActionRunner(this.battleCard, this.scope, this.dialogOpen, this.submitting, amount, this.context, this.errorText, this.selectedAmount);
            composerImpl2.updateRememberedValue(onClick);
        }
        composerImpl2.endReplaceableGroup();
        // Example with min 10, max 500 and qp 200: an amount of 150 enables the control, 300 fails
        // the qp check, and 0 from unparsable text fails unless min is 0 or below.
        boolean enabled = amount >= this.response.getMin_wager() && amount <= this.response.getMax_wager() && amount <= this.response.getQp();
        v0.z1_2.g((Function0) onClick, null, enabled, null, null, null, FormLambdas.sendChallengeButton, composerImpl2, 805306368, 506);
        return Unit.INSTANCE;
    }
}
