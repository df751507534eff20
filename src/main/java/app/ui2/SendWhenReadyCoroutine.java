/*
 * Calls WalletScreens.toggleAndNotify at most once per sentState flag. Each run checks four
 * things: readiness, a non-null count, that sentState is still false and that the item list is not
 * empty. It then sets sentState true and hands all the states to toggleAndNotify. The shared
 * sentState keeps repeated runs from calling it twice.
 */
package app.ui2;

import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SendWhenReadyCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final androidx.compose.runtime.State readyState;
    public final MutableState countState;
    public final MutableState sentState;
    public final MutableState itemsState;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final MutableState phoneState;
    public final MutableState codeState;
    public final MutableState pinState;

    public SendWhenReadyCoroutine(androidx.compose.runtime.State readyState, MutableState countState, MutableState sentState, MutableState itemsState, kotlinx.coroutines.CoroutineScope scope,
                                  MutableState phoneState, MutableState codeState, MutableState pinState, Continuation continuation) {
        super(2, continuation);
        this.readyState = readyState;
        this.countState = countState;
        this.sentState = sentState;
        this.itemsState = itemsState;
        this.scope = scope;
        this.phoneState = phoneState;
        this.codeState = codeState;
        this.pinState = pinState;
    }


    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each start gets a fresh instance carrying the same state references, so all runs share
        // sentState and see each other's writes.
        return new SendWhenReadyCoroutine(this.readyState, this.countState, this.sentState, this.itemsState, this.scope, this.phoneState, this.codeState, this.pinState, continuation);
    }

    @Override
    public final Object invoke(Object scopeArg, Object continuationArg) {
        SendWhenReadyCoroutine coroutine = (SendWhenReadyCoroutine) create((CoroutineScope) scopeArg, (Continuation) continuationArg);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // readyState and sentState must hold non-null Booleans and itemsState a non-null List, or
        // unboxing and isEmpty throw NullPointerException. Example: ready true, count 3, sent
        // false and items [a] pass. A null count stops at the second test.
        if (((Boolean) this.readyState.getValue()).booleanValue() && ((Integer) this.countState.getValue()) != null && !((Boolean) this.sentState.getValue()).booleanValue() && !((List) this.itemsState.getValue()).isEmpty()) {
            // The flag is set before toggleAndNotify is called, so a run started while that call
            // works finds sent true and does nothing.
            this.sentState.setValue(Boolean.TRUE);
            MutableState mutableState = this.sentState;
            WalletScreens.toggleAndNotify(this.scope, this.phoneState, this.countState, this.codeState, this.itemsState, this.pinState, mutableState, false);
        }
        return Unit.INSTANCE;
    }
}
