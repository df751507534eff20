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

    public SuspendTask(CoroutineScope coroutineScope, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, kotlin.coroutines.Continuation continuation, int i) {
        super(2, continuation);
        this.$r8$classId = i;
        this.scope = coroutineScope;
        this.state = mutableState;
        this.otherState = mutableState2;
        this.onError = mutableState3;
    }

    /**
     * Any classId other than 0 is rebuilt as 1, and both run the same branch, so behaviour is
     * kept.
     */
    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation2) {
        switch (this.$r8$classId) {
            case 0:
                MutableState mutableState = this.onError;
                return new SuspendTask(this.scope, this.state, this.otherState, mutableState, continuation2, 0);
            default:
                MutableState mutableState2 = this.onError;
                return new SuspendTask(this.scope, this.state, this.otherState, mutableState2, continuation2, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$r8$classId;
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        kotlin.coroutines.Continuation continuation2 = (kotlin.coroutines.Continuation) obj2;
        switch (i) {
            case 0:
                return ((SuspendTask) create(coroutineScope, continuation2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((SuspendTask) create(coroutineScope, continuation2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.$r8$classId;
        Unit unit2 = Unit.INSTANCE;
        switch (i) {
            case 0:
                // The resume value goes through throwOnFailure before any work starts.
                kotlin.ResultKt.throwOnFailure(obj);
                kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DataLoadJob(this.state, this.otherState, this.onError, null, 1));
                return unit2;
            default:
                kotlin.ResultKt.throwOnFailure(obj);
                // Passes a new empty array and the fixed key "state" on every run.
                WalletScreens.startUpload(this.scope, this.state, this.otherState, this.onError, "state", new kotlin.Pair[0]);
                return unit2;
        }
    }
}
