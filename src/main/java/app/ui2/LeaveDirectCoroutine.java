/*
 * A suspend lambda that checks a valid flag and two Boolean states and, when they allow it, hands
 * off to WalletScreens.submitApplication. invoke creates a fresh copy bound to the given
 * continuation and runs invokeSuspend on it at once. The body has no suspension point, so it
 * always completes in that single call and returns Unit.
 */
package app.ui2;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LeaveDirectCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean valid;
    public final MutableState stateB;
    public final MutableState stateC;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final MutableState stateE;
    public final MutableState stateF;
    public final String text;
    @Override
    public final Object invoke(Object scopeArg, Object continuationArg) {
        return ((LeaveDirectCoroutine)this.create(((CoroutineScope)scopeArg), ((Continuation)continuationArg))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // stateB and stateC must both hold non-null Booleans. Submission runs only when valid is
        // true, stateB (more pages) is true and stateC (loading) is false.
        if(this.valid && (((Boolean)this.stateB.getValue())).booleanValue() && !(((Boolean)this.stateC.getValue())).booleanValue()) {
            // The argument order differs from the field order: stateE takes the third slot, stateB
            // the fourth, stateF the fifth and stateC the sixth, matching submitApplication's
            // positional parameters.
            WalletScreens.submitApplication(this.scope, this.text, this.stateE, this.stateB, this.stateF, this.stateC);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The incoming value is not used. Every field is copied into the new instance, so each run
        // starts from the captured values.
        return new LeaveDirectCoroutine(this.valid, this.stateB, this.stateC, this.scope, this.stateE, this.stateF, this.text, completion);
    }

    public LeaveDirectCoroutine(boolean valid, MutableState stateB, MutableState stateC, kotlinx.coroutines.CoroutineScope scope, MutableState stateE, MutableState stateF, String text, Continuation completion) {
        super(2, completion);
        this.valid = valid;
        this.stateB = stateB;
        this.stateC = stateC;
        this.scope = scope;
        this.stateE = stateE;
        this.stateF = stateF;
        this.text = text;
    }
}
