/*
 * Click callback that reads two text states, parses them by caseIndex and sends a named request
 * through WalletScreens with two key/value pairs: add, sell, make_cards or order. Case 0 goes
 * through setLoadingAndLaunch and the others through runRequest, all sharing stateE, stateF and
 * stateG. Whatever their names, nameState and amountState hold different fields in each case.
 */
package app.ui2;

import androidx.compose.runtime.MutableState;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SubmitAction implements Function0 {
    public final kotlinx.coroutines.CoroutineScope scope;
    public final int caseIndex;
    public final MutableState nameState;
    public final MutableState amountState;
    public final MutableState stateE;
    public final MutableState stateF;
    public final MutableState stateG;

    public SubmitAction(MutableState nameState, MutableState amountState, kotlinx.coroutines.CoroutineScope scope, MutableState stateE, MutableState stateF, MutableState stateG, int caseIndex) {
        this.caseIndex = caseIndex;
        this.nameState = nameState;
        this.amountState = amountState;
        this.scope = scope;
        this.stateE = stateE;
        this.stateF = stateF;
        this.stateG = stateG;
    }

    @Override
    public final Object invoke() {
	switch (this.caseIndex) {
	    case 0:
		String name = (String)this.nameState.getValue();
		Pair usernamePair = new Pair("username", name);
		String amountText = (String)this.amountState.getValue();
		// When toDoubleOrNull returns null the rate is sent as 0.0 rather than aborting the request. The
		// other cases fall back to 0 the same way.
		Double rate = kotlin.text.StringsKt.toDoubleOrNull(amountText);
		// e.g. "12.5" sends rate 12.5, while "abc" or an empty field sends 0.0.
		double rateValue = (rate != null) ? rate.doubleValue() : 0.0;
		Pair ratePair = new Pair("rate", rateValue);
		Pair[] pairs = new Pair[2];
		pairs[0] = usernamePair;
		pairs[1] = ratePair;
		WalletScreens.setLoadingAndLaunch(this.scope, this.stateE, this.stateF, this.stateG, "add", pairs);
		// Cleared after the call; the pair already holds the string read above, so the request
		// still carries the typed name.
		this.nameState.setValue("");
		break;

	    case 1:
		String who = (String)this.nameState.getValue();
		Pair whoPair = new Pair("who", who);
		String amountText2 = (String)this.amountState.getValue();
		// Text such as "1.5" is not a whole number, so toLongOrNull returns null and amount 0 is
		// sent.
		Long amount = kotlin.text.StringsKt.toLongOrNull(amountText2);
		long amountValue = (amount != null) ? amount.longValue() : 0L;
		Pair amountPair = new Pair("amount", amountValue);
		Pair[] pairs2 = new Pair[2];
		pairs2[0] = whoPair;
		pairs2[1] = amountPair;
		WalletScreens.runRequest(this.scope, this.stateE, this.stateF, this.stateG, "sell", pairs2);
		// Only the amount field is cleared here; the who field keeps its text.
		this.amountState.setValue("");
		break;

	    case 2:
		// Here nameState holds the card_qp text and amountState the card_n text; neither is
		// cleared afterwards.
		String cardQpText = (String)this.nameState.getValue();
		Long cardQp = kotlin.text.StringsKt.toLongOrNull(cardQpText);
		long cardQpValue = (cardQp != null) ? cardQp.longValue() : 0L;
		Pair cardQpPair = new Pair("card_qp", cardQpValue);
		String amountText3 = (String)this.amountState.getValue();
		// card_n is parsed as an Int, so a value past Int.MAX_VALUE such as "3000000000" gives
		// null and sends 0.
		Integer cardN = kotlin.text.StringsKt.toIntOrNull(amountText3);
		int cardNValue = (cardN != null) ? cardN.intValue() : 0;
		Pair cardNPair = new Pair("card_n", cardNValue);
		Pair[] pairs3 = new Pair[2];
		pairs3[0] = cardQpPair;
		pairs3[1] = cardNPair;
		WalletScreens.runRequest(this.scope, this.stateE, this.stateF, this.stateG, "make_cards", pairs3);
		break;

	    default:
		String qpText = (String)this.nameState.getValue();
		Long qp = kotlin.text.StringsKt.toLongOrNull(qpText);
		long qpValue = (qp != null) ? qp.longValue() : 0L;
		Pair qpPair = new Pair("qp", qpValue);
		// The note is sent as the raw string with no parsing or trimming.
		String note = (String)this.amountState.getValue();
		Pair notePair = new Pair("note", note);
		Pair[] pairs4 = new Pair[2];
		pairs4[0] = qpPair;
		pairs4[1] = notePair;
		WalletScreens.runRequest(this.scope, this.stateE, this.stateF, this.stateG, "order", pairs4);
		break;
	}

	return Unit.INSTANCE;
    }
}
