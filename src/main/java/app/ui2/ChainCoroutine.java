/*
 * Eleven coroutine bodies in one class, each of which starts a load that works on the server-time,
 * expiry and elapsed state holders. invoke builds a fresh copy through create and resumes it once;
 * invokeSuspend then picks a body by kind. Each body either launches a DataLoadJob with its own
 * job number or hands the scope and the three states to a WalletScreens or ZooLoadKt helper. No
 * body suspends, so each runs to the end on its first resume and returns Unit.
 */
package app.ui2;

import androidx.compose.runtime.MutableState;

public final class ChainCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    // selects which of the merged coroutine bodies runs
    public final int kind;
    /**
     * These three state holders are passed untouched to whichever loader the kind picks, so that
     * loader's writes are what the screen reads.
     */
    public final MutableState $elapsed;
    public final MutableState $expires;
    public final MutableState $serverNow;
    /**
     * New jobs are launched into this captured scope, not into the scope handed to invoke, which
     * create ignores.
     */
    public final kotlinx.coroutines.CoroutineScope $scope;

    public ChainCoroutine(kotlinx.coroutines.CoroutineScope scope, MutableState serverNow, MutableState expires, MutableState elapsed, kotlin.coroutines.Continuation continuation, int kind) {
        // Arity 2 matches Function2: the receiver scope and the continuation.
        super(2, continuation);
        this.kind = kind;
        this.$scope = scope;
        this.$serverNow = serverNow;
        this.$expires = expires;
        this.$elapsed = elapsed;
    }

    /**
     * Returns a fresh instance with the same captures and kind, so a body never runs on an
     * instance that already ran. The value argument is not kept.
     */
    @Override
    public final kotlin.coroutines.Continuation create(
            Object value,
            kotlin.coroutines.Continuation continuation) {
        MutableState elapsed;
        kotlinx.coroutines.CoroutineScope scope = this.$scope;
        MutableState serverNow = this.$serverNow;
        MutableState expires = this.$expires;
        elapsed = this.$elapsed;
        // Kinds 0 to 9 map to themselves; 10 and any other value, including a negative one, become
        // 10. A copy of an out-of-range kind therefore runs the same default body the original
        // would have run.
        switch (this.kind) {
            case 0:
                return new ChainCoroutine(scope, serverNow, expires, elapsed, continuation, 0);
            case 1:
                return new ChainCoroutine(scope, serverNow, expires, elapsed, continuation, 1);
            case 2:
                return new ChainCoroutine(scope, serverNow, expires, elapsed, continuation, 2);
            case 3:
                return new ChainCoroutine(scope, serverNow, expires, elapsed, continuation, 3);
            case 4:
                return new ChainCoroutine(scope, serverNow, expires, elapsed, continuation, 4);
            case 5:
                return new ChainCoroutine(scope, serverNow, expires, elapsed, continuation, 5);
            case 6:
                return new ChainCoroutine(scope, serverNow, expires, elapsed, continuation, 6);
            case 7:
                return new ChainCoroutine(scope, serverNow, expires, elapsed, continuation, 7);
            case 8:
                return new ChainCoroutine(scope, serverNow, expires, elapsed, continuation, 8);
            case 9:
                return new ChainCoroutine(scope, serverNow, expires, elapsed, continuation, 9);
            default:
                return new ChainCoroutine(scope, serverNow, expires, elapsed, continuation, 10);
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scopeArg, Object continuationArg) {
        int kind = this.kind;
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) scopeArg;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) continuationArg;
        // Every branch makes a copy bound to the caller's continuation, resumes it once with Unit
        // and returns Unit; the value invokeSuspend returns is dropped, which matches the current
        // bodies since none of them suspends.
        switch (kind) {
            case 0:
                // The scope argument goes to create, which does not keep it.
                ChainCoroutine coroutine = (ChainCoroutine) create(coroutineScope, continuation);
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            case 1:
                ChainCoroutine coroutine2 = (ChainCoroutine) create(coroutineScope, continuation);
                kotlin.Unit unit2 = kotlin.Unit.INSTANCE;
                coroutine2.invokeSuspend(unit2);
                return unit2;
            case 2:
                ChainCoroutine coroutine3 = (ChainCoroutine) create(coroutineScope, continuation);
                kotlin.Unit unit3 = kotlin.Unit.INSTANCE;
                coroutine3.invokeSuspend(unit3);
                return unit3;
            case 3:
                ChainCoroutine coroutine4 = (ChainCoroutine) create(coroutineScope, continuation);
                kotlin.Unit unit4 = kotlin.Unit.INSTANCE;
                coroutine4.invokeSuspend(unit4);
                return unit4;
            case 4:
                ChainCoroutine coroutine5 = (ChainCoroutine) create(coroutineScope, continuation);
                kotlin.Unit unit5 = kotlin.Unit.INSTANCE;
                coroutine5.invokeSuspend(unit5);
                return unit5;
            case 5:
                ChainCoroutine coroutine6 = (ChainCoroutine) create(coroutineScope, continuation);
                kotlin.Unit unit6 = kotlin.Unit.INSTANCE;
                coroutine6.invokeSuspend(unit6);
                return unit6;
            case 6:
                ChainCoroutine coroutine7 = (ChainCoroutine) create(coroutineScope, continuation);
                kotlin.Unit unit7 = kotlin.Unit.INSTANCE;
                coroutine7.invokeSuspend(unit7);
                return unit7;
            case 7:
                ChainCoroutine coroutine8 = (ChainCoroutine) create(coroutineScope, continuation);
                kotlin.Unit unit8 = kotlin.Unit.INSTANCE;
                coroutine8.invokeSuspend(unit8);
                return unit8;
            case 8:
                ChainCoroutine coroutine9 = (ChainCoroutine) create(coroutineScope, continuation);
                kotlin.Unit unit9 = kotlin.Unit.INSTANCE;
                coroutine9.invokeSuspend(unit9);
                return unit9;
            case 9:
                ChainCoroutine coroutine10 = (ChainCoroutine) create(coroutineScope, continuation);
                kotlin.Unit unit10 = kotlin.Unit.INSTANCE;
                coroutine10.invokeSuspend(unit10);
                return unit10;
            default:
                ChainCoroutine coroutine11 = (ChainCoroutine) create(coroutineScope, continuation);
                kotlin.Unit unit11 = kotlin.Unit.INSTANCE;
                coroutine11.invokeSuspend(unit11);
                return unit11;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int kind = this.kind;
        kotlinx.coroutines.CoroutineScope scope = this.$scope;
        MutableState serverNow = this.$serverNow;
        MutableState expires = this.$expires;
        MutableState elapsed = this.$elapsed;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // Each branch first rethrows any failure carried in the resume value, then starts its work
        // and returns Unit.
        switch (kind) {
            case 0:
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                // throwOnFailure throws if result is a failed Result, so a failed resume never
                // starts a load.
                kotlin.ResultKt.throwOnFailure(result);
                // Kind 0 starts DataLoadJob body 0 as a separate job in the captured scope; this
                // coroutine returns right away and does not wait for it.
                kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DataLoadJob(serverNow, expires, elapsed, null, 0));
                return unit;
            case 1:
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons2 = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(result);
                // Kind 1 hands the scope and the three states to WalletScreens.startLoading; what
                // gets launched is decided there.
                WalletScreens.startLoading(scope, serverNow, expires, elapsed);
                return unit;
            case 2:
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons3 = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(result);
                // Job numbers differ from kinds: kind 2 starts job 5, kind 4 job 7, kind 5 job 10,
                // kind 9 job 11 and default job 12.
                kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DataLoadJob(serverNow, expires, elapsed, null, 5));
                return unit;
            case 3:
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons4 = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(result);
                // Kind 3 passes the same four arguments to ZooLoadKt.launchLoad.
                ZooLoadKt.launchLoad(scope, serverNow, expires, elapsed);
                return unit;
            case 4:
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons5 = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(result);
                kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DataLoadJob(serverNow, expires, elapsed, null, 7));
                return unit;
            case 5:
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons6 = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(result);
                kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DataLoadJob(serverNow, expires, elapsed, null, 10));
                return unit;
            case 6:
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons7 = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(result);
                // Kinds 6 to 8 pass the name "state" and an empty pair array, so no pairs go along
                // with the name, to three different WalletScreens helpers.
                kotlin.Pair[] pairArr = new kotlin.Pair[0];
                // this.$scope is the same object as the local scope, so these helpers launch into
                // the captured scope as well.
                WalletScreens.setLoadingAndLaunch(this.$scope, serverNow, expires, elapsed, "state", pairArr);
                return unit;
            case 7:
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons8 = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(result);
                kotlin.Pair[] pairArr2 = new kotlin.Pair[0];
                // Kind 7 uses runRequest with the same arguments as kind 6.
                WalletScreens.runRequest(this.$scope, serverNow, expires, elapsed, "state", pairArr2);
                return unit;
            case 8:
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons9 = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(result);
                kotlin.Pair[] pairArr3 = new kotlin.Pair[0];
                // Kind 8 uses launchLoading with the same arguments as kinds 6 and 7.
                WalletScreens.launchLoading(this.$scope, serverNow, expires, elapsed, "state", pairArr3);
                return unit;
            case 9:
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons10 = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(result);
                kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DataLoadJob(serverNow, expires, elapsed, null, 11));
                return unit;
            default:
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons11 = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(result);
                // Default covers kind 10 and any kind outside 0 to 9.
                kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DataLoadJob(serverNow, expires, elapsed, null, 12));
                return unit;
        }
    }
}
