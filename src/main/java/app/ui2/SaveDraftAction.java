/*
 * Coroutine body that, when run, launches a SubscribeAction with the captured message and four
 * states on the scope captured at construction, then finishes at once without waiting for it.
 * create builds a fresh copy bound to a new continuation, and invoke runs that copy straight
 * through invokeSuspend.
 */
package app.ui2;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class SaveDraftAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState stateC;
    public final MutableState stateD;
    public final MutableState stateE;
    public final MutableState stateF;
    public final String message;
    public final kotlinx.coroutines.CoroutineScope scope;

    public SaveDraftAction(kotlinx.coroutines.CoroutineScope scope, String message, MutableState stateC, MutableState stateD, MutableState stateE, MutableState stateF, Continuation continuation) {
        super(2, continuation);
        this.scope = scope;
        this.message = message;
        this.stateC = stateC;
        this.stateD = stateD;
        this.stateE = stateE;
        this.stateF = stateF;
    }

    /**
     * The value argument is ignored; the copy keeps the scope given to the constructor.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SaveDraftAction(this.scope, this.message, this.stateC, this.stateD, this.stateE, this.stateF, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
	SaveDraftAction action = (SaveDraftAction)this.create((CoroutineScope)scope, (Continuation)continuation);
	Unit unit = Unit.INSTANCE;
	// The copy's result is discarded and Unit returned, since invokeSuspend here never suspends.
	action.invokeSuspend(unit);
	return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
	CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
	// A failed result rethrows its exception here, so nothing is launched.
	kotlin.ResultKt.throwOnFailure(result);
	SubscribeAction subscribe = new SubscribeAction(this.message, 0, this.stateC, this.stateD, this.stateE, this.stateF, null);
	// The launched job is neither awaited nor kept.
	kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, subscribe);
	return Unit.INSTANCE;
    }
}
