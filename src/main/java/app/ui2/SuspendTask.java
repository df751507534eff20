/*
 * Coroutine body run by the coroutines machinery. invoke builds a fresh copy through create and
 * then runs that copy's invokeSuspend with Unit. The stored scope and three states pass into each
 * copy unchanged, and neither branch suspends, so each run finishes in a single step.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.MutableState;

/**
 * Suspend lambda of arity 2 (scope, continuation). classId 0 hands a DataLoadJob to BuildersKt.launch; any
 * other value calls startUpload.
 */
public final class SuspendTask extends SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int $r8$classId;
    public final CoroutineScope scope;
    public final MutableState state;
    public final MutableState otherState;
    public final MutableState onError;

    public SuspendTask(CoroutineScope scope, MutableState state, MutableState otherState, MutableState onError, kotlin.coroutines.Continuation continuation, int classId) {
        // The arity 2 matches invoke's two parameters. The continuation given here becomes this
        // instance's completion.
        super(2, continuation);
        this.$r8$classId = classId;
        this.scope = scope;
        this.state = state;
        this.otherState = otherState;
        this.onError = onError;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        // create ignores the scope argument it receives and copies the stored scope instead. Each
        // branch rebuilds with a fixed classId, so a copy of variant 0 stays 0 and any other value
        // becomes 1; for example, classId 5 is copied as 1.
        switch (this.$r8$classId) {
            case 0:
                MutableState mutableState = this.onError;
                return new SuspendTask(this.scope, this.state, this.otherState, mutableState, continuation, 0);
            default:
                MutableState mutableState2 = this.onError;
                return new SuspendTask(this.scope, this.state, this.otherState, mutableState2, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object scopeArg, Object continuationArg) {
        int classId = this.$r8$classId;
        CoroutineScope scope = (CoroutineScope) scopeArg;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) continuationArg;
        switch (classId) {
            case 0:
                return ((SuspendTask) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((SuspendTask) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int classId = this.$r8$classId;
        Unit unit = Unit.INSTANCE;
        switch (classId) {
            case 0:
                // throwOnFailure rethrows if the incoming result is a failure. Both branches
                // return Unit straight after starting their work, so this coroutine does not wait
                // for the launched DataLoadJob.
                kotlin.ResultKt.throwOnFailure(result);
                kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DataLoadJob(this.state, this.otherState, this.onError, null, 1));
                return unit;
            default:
                kotlin.ResultKt.throwOnFailure(result);
                WalletScreens.startUpload(this.scope, this.state, this.otherState, this.onError, "state", new kotlin.Pair[0]);
                return unit;
        }
    }
}
