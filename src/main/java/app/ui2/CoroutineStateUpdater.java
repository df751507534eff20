/*
 * Runs one of eleven short coroutine bodies, chosen by variant. Each body hands a shared scope and
 * two state holders to a WalletScreens or StagePrivacyScreens helper, or launches a
 * StateFetchCoroutine, and then returns. invoke builds a fresh copy through create and drives it
 * with invokeSuspend, so the instance itself only carries the captured scope and states. No branch
 * suspends, and the body does not wait for any coroutine it launches.
 */
package app.ui2;

import java.util.List;

import com.talvovia.app2.telemetry.StateFetchCoroutine;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

public final class CoroutineStateUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Selects the body. Values outside 0 to 9 all run the default branch, and create turns them
     * into 10.
     */
    public final int variant;
    /**
     * Scope in which every launch and helper call runs; if the scope is cancelled, the coroutines
     * launched in it are cancelled too.
     */
    public final CoroutineScope scope;
    /**
     * First shared state. Case 0 clears it to null; the other cases only pass it on.
     */
    public final MutableState amountState;
    /**
     * Second shared state. It is passed after amountState everywhere except to launchLoad.
     */
    public final MutableState statusState;

    public CoroutineStateUpdater(CoroutineScope scope, MutableState amountState, MutableState statusState, Continuation continuation, int variant) {
        // The 2 passed to SuspendLambda is the arity, matching the scope and continuation that
        // invoke receives.
        super(2, continuation);
        this.variant = variant;
        this.scope = scope;
        this.amountState = amountState;
        this.statusState = statusState;
    }

    /**
     * Takes amountState before scope and always sets variant 0. create uses it only for case 0, so
     * swapping its parameter order would mix up the fields.
     */
    public CoroutineStateUpdater(MutableState amountState, CoroutineScope scope, MutableState statusState, Continuation continuation) {
        super(2, continuation);
        this.variant = 0;
        this.amountState = amountState;
        this.scope = scope;
        this.statusState = statusState;
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Continuation create(Object value, Continuation continuation) {
        switch (this.variant) {
            case 0:
                return new CoroutineStateUpdater(this.amountState, this.scope, this.statusState, continuation);
            case 1:
                return new CoroutineStateUpdater(this.scope, this.amountState, this.statusState, continuation, 1);
            case 2:
                return new CoroutineStateUpdater(this.scope, this.amountState, this.statusState, continuation, 2);
            case 3:
                return new CoroutineStateUpdater(this.scope, this.amountState, this.statusState, continuation, 3);
            case 4:
                return new CoroutineStateUpdater(this.scope, this.amountState, this.statusState, continuation, 4);
            case 5:
                return new CoroutineStateUpdater(this.scope, this.amountState, this.statusState, continuation, 5);
            case 6:
                return new CoroutineStateUpdater(this.scope, this.amountState, this.statusState, continuation, 6);
            case 7:
                return new CoroutineStateUpdater(this.scope, this.amountState, this.statusState, continuation, 7);
            case 8:
                return new CoroutineStateUpdater(this.scope, this.amountState, this.statusState, continuation, 8);
            case 9:
                return new CoroutineStateUpdater(this.scope, this.amountState, this.statusState, continuation, 9);
            default:
                return new CoroutineStateUpdater(this.scope, this.amountState, this.statusState, continuation, 10);
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scopeArg, Object continuationArg) {
        // Every branch does the same thing: it creates a copy, runs invokeSuspend on it with Unit,
        // and returns Unit.
        switch (this.variant) {
            case 0:
                ((CoroutineStateUpdater) create((CoroutineScope) scopeArg, (Continuation) continuationArg)).invokeSuspend(Unit.INSTANCE);
                // The value returned by invokeSuspend is discarded. Since no branch suspends, the
                // body has already finished by the time Unit is returned.
                return Unit.INSTANCE;
            case 1:
                ((CoroutineStateUpdater) create((CoroutineScope) scopeArg, (Continuation) continuationArg)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                ((CoroutineStateUpdater) create((CoroutineScope) scopeArg, (Continuation) continuationArg)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 3:
                ((CoroutineStateUpdater) create((CoroutineScope) scopeArg, (Continuation) continuationArg)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 4:
                ((CoroutineStateUpdater) create((CoroutineScope) scopeArg, (Continuation) continuationArg)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 5:
                ((CoroutineStateUpdater) create((CoroutineScope) scopeArg, (Continuation) continuationArg)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 6:
                ((CoroutineStateUpdater) create((CoroutineScope) scopeArg, (Continuation) continuationArg)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 7:
                ((CoroutineStateUpdater) create((CoroutineScope) scopeArg, (Continuation) continuationArg)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 8:
                ((CoroutineStateUpdater) create((CoroutineScope) scopeArg, (Continuation) continuationArg)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 9:
                ((CoroutineStateUpdater) create((CoroutineScope) scopeArg, (Continuation) continuationArg)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            default:
                ((CoroutineStateUpdater) create((CoroutineScope) scopeArg, (Continuation) continuationArg)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
        }
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Object invokeSuspend(Object result) {
        switch (this.variant) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows if the value passed in is a failure result; Unit passes through.
                ResultKt.throwOnFailure(result);
                List options = StagePrivacyScreens.privacyOptions;
                // amountState is cleared before launchLoad receives it, so it starts empty.
                // launchLoad takes statusState before amountState, unlike launchTelemetry and
                // trackView.
                this.amountState.setValue(null);
                StagePrivacyScreens.launchLoad(this.scope, this.statusState, this.amountState);
                return Unit.INSTANCE;
            case 1:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                // Hands the scope and both states to WalletScreens.launchTelemetry in that order,
                // then returns Unit.
                WalletScreens.launchTelemetry(this.scope, this.amountState, this.statusState);
                return Unit.INSTANCE;
            case 2:
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                // Launches StateFetchCoroutine variant 6 in the scope with no extra context and
                // default start. launch returns its Job at once and the Job is discarded, so this
                // body does not wait for the fetch.
                kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new StateFetchCoroutine(this.amountState, this.statusState, null, 6));
                return Unit.INSTANCE;
            case 3:
                CoroutineSingletons coroutineSingletons4 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                // Same as case 2, but launches StateFetchCoroutine variant 7.
                kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new StateFetchCoroutine(this.amountState, this.statusState, null, 7));
                return Unit.INSTANCE;
            case 4:
                CoroutineSingletons coroutineSingletons5 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                // Passes the scope and both states to WalletScreens.trackView, in the same order
                // as case 1.
                WalletScreens.trackView(this.scope, this.amountState, this.statusState);
                return Unit.INSTANCE;
            case 5:
                CoroutineSingletons coroutineSingletons6 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                // Cases 5 to 9 launch StateFetchCoroutine variants 10, 11, 12, 13 and 14 in turn,
                // each the same way as case 2.
                kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new StateFetchCoroutine(this.amountState, this.statusState, null, 10));
                return Unit.INSTANCE;
            case 6:
                CoroutineSingletons coroutineSingletons7 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new StateFetchCoroutine(this.amountState, this.statusState, null, 11));
                return Unit.INSTANCE;
            case 7:
                CoroutineSingletons coroutineSingletons8 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new StateFetchCoroutine(this.amountState, this.statusState, null, 12));
                return Unit.INSTANCE;
            case 8:
                CoroutineSingletons coroutineSingletons9 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new StateFetchCoroutine(this.amountState, this.statusState, null, 13));
                return Unit.INSTANCE;
            case 9:
                CoroutineSingletons coroutineSingletons10 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new StateFetchCoroutine(this.amountState, this.statusState, null, 14));
                return Unit.INSTANCE;
            default:
                CoroutineSingletons coroutineSingletons11 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                // The default branch serves variant 10 and any other unlisted value, and launches
                // StateFetchCoroutine variant 15.
                kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new StateFetchCoroutine(this.amountState, this.statusState, null, 15));
                return Unit.INSTANCE;
        }
    }
}
