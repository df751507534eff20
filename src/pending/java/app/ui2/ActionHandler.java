/*
 * Runs one of three desk actions when invoked. Modes 0 and 1 make the identical toggleAndNotify
 * call with all seven held states and true. Mode 2 sets input to true and target to null. It then
 * launches an ActionContinuation of kind 5 in the session scope with those states.
 */
package app.ui2;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;


import androidx.compose.runtime.MutableState;

import kotlin.Pair;

import kotlin.Unit;


import app.feed.actions.ActionContinuation;

import strings.StringUtils2;

// The rest of app.ui2.ActionHandler: its modes 3 and 4 (the reseller desk's Sell / Make cards
// confirmations) are in the build (src/main/java/app/ui2/ActionHandler.java); modes 0-2 below call
// AppComponentsKt.toggleAndNotify in a desk form and ActionContinuation kind 5, declared nowhere.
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
     * Stores the same states as the other constructor, with the scope in third place. The argument
     * order only selects the overload.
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
            case 0:
                // Passes the scope and the seven states in field order, with true last. Mode 1
                // repeats this call exactly.
                AppComponentsKt.toggleAndNotify(this.session, this.input, this.target, this.status, this.feedback, this.outcome, this.confirmation, true);
                return Unit.INSTANCE;
            case 1:
                AppComponentsKt.toggleAndNotify(this.session, this.input, this.target, this.status, this.feedback, this.outcome, this.confirmation, true);
                return Unit.INSTANCE;
            case 2:
                // Both writes happen before launch is called, so they are already in place before
                // the coroutine body can run.
                this.input.setValue(Boolean.TRUE);
                this.target.setValue(null);
                CoroutineScope launchSession = this.session;
                MutableState statusState = this.status;
                // The continuation receives input, status, the scope, feedback, outcome,
                // confirmation and target in that order, then null and 5. This differs from field
                // order, so any change here must keep the arguments matched.
                kotlinx.coroutines.BuildersKt.launch(launchSession, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ActionContinuation(this.input, statusState, launchSession, this.feedback, this.outcome, this.confirmation, this.target, null, 5));
                return Unit.INSTANCE;
        }
    }
}
