/*
 * Builds a confirmation prompt for one of two desk actions when invoked. It parses the entered
 * text, formats a QP figure into a message, and stores the message paired with a SubmitAction in
 * the confirmation state. Nothing is submitted here, because the action only runs when something
 * invokes that stored SubmitAction. Mode 3 builds a send prompt, and every other mode builds a
 * move-into-cards prompt.
 */
package app.ui2;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;


import androidx.compose.runtime.MutableState;

import kotlin.Pair;

import kotlin.Unit;



// Modes 3 and 4 (the reseller desk's Sell and Make cards confirmations); modes 0-2 are in
// src/pending/java/app/ui2/ActionHandler.java (toggleAndNotify in a desk form and ActionContinuation kind 5:
// declared nowhere).
public final class ActionHandler implements Function0 {
    public final CoroutineScope session;
    public final MutableState input;
    public final MutableState target;
    public final MutableState status;
    public final int mode;
    public final MutableState feedback;
    public final MutableState outcome;
    public final MutableState confirmation;

    public ActionHandler(CoroutineScope session, MutableState input, MutableState target, MutableState status, MutableState feedback, MutableState outcome, MutableState confirmation, int mode) {
        this.mode = mode;
        this.session = session;
        this.input = input;
        this.target = target;
        this.status = status;
        this.feedback = feedback;
        this.outcome = outcome;
        this.confirmation = confirmation;
    }

    /**
     * Both constructors only store their arguments, so taking the scope in third place here only
     * selects the overload.
     */
    public ActionHandler(MutableState input, MutableState target, CoroutineScope session, MutableState status, MutableState feedback, MutableState outcome, MutableState confirmation, int mode) {
        this.mode = mode;
        this.input = input;
        this.target = target;
        this.session = session;
        this.status = status;
        this.feedback = feedback;
        this.outcome = outcome;
        this.confirmation = confirmation;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 3:
                MutableState amountInput = this.input;
                // Text that does not parse as a long, including empty text, becomes null and is
                // shown as 0, so "abc" still yields a prompt for 0 QP.
                Long amount = kotlin.text.StringsKt.toLongOrNull((String) amountInput.getValue());
                String formatGroupedNumber = AppComponentsKt.formatGroupedNumber(amount != null ? amount.longValue() : 0L);
                String recipient = (String) this.target.getValue();
                String sendMessage = "Send " + formatGroupedNumber + " QP to " + recipient + " now? This cannot be undone.";
                // SubmitAction kind 1 takes the recipient state first and the amount state second,
                // the reverse of how this class holds them.
                SubmitAction sendAction = new SubmitAction(this.target, amountInput, this.session, this.status, this.feedback, this.outcome, 1);
                Pair sendPair = new Pair(sendMessage, sendAction);
                // Storing the pair is the only state change in this branch, and the send waits
                // inside sendAction.
                this.confirmation.setValue(sendPair);
                return Unit.INSTANCE;
            default:
                MutableState countInput = this.input;
                Long count = kotlin.text.StringsKt.toLongOrNull((String) countInput.getValue());
                long longValue = count != null ? count.longValue() : 0L;
                MutableState cardInput = this.target;
                Long cards = kotlin.text.StringsKt.toLongOrNull((String) cardInput.getValue());
                // The total is the count times the parsed target, with either side taken as 0 if
                // it does not parse. For example, count "3" and target "100" give 300, while
                // target "x" gives 0. A product past the long range wraps, as Java long
                // multiplication does.
                long longValue2 = longValue * (cards != null ? cards.longValue() : 0L);
                // The message shows the raw target text after "into", not its parsed number.
                String moveMessage = "Move " + AppComponentsKt.formatGroupedNumber(longValue2) + " QP from your stock into " + ((String) cardInput.getValue()) + " cards? This cannot be undone.";
                // Unlike mode 3, kind 2 receives the two text states in held order, count first.
                SubmitAction moveAction = new SubmitAction(countInput, cardInput, this.session, this.status, this.feedback, this.outcome, 2);
                Pair movePair = new Pair(moveMessage, moveAction);
                this.confirmation.setValue(movePair);
                return Unit.INSTANCE;
        }
    }
}
