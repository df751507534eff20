/*
 * Click callback that sets the flag state to true and clears arg1 to null, then launches an
 * ExchangeCoroutine on the captured scope for the stored user id and returns Unit without waiting.
 */
package app.ui2;

import kotlin.Unit;
import androidx.compose.runtime.MutableState;

public final class LoadingStarter implements kotlin.jvm.functions.Function0 {
    public final MutableState arg1;
    public final MutableState arg2;
    public final MutableState arg3;
    public final MutableState arg4;
    public final MutableState arg5;
    public final MutableState flag;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final MutableState loading;
    public final long userId;

    /**
     * Parameter order differs from field order: the first state becomes flag, the second becomes
     * arg1, and the last becomes loading.
     */
    public LoadingStarter(long userId, kotlinx.coroutines.CoroutineScope chatSession, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, MutableState mutableState7) {
        this.scope = chatSession;
        this.flag = mutableState;
        this.arg1 = mutableState2;
        this.userId = userId;
        this.arg2 = mutableState3;
        this.arg3 = mutableState4;
        this.arg4 = mutableState5;
        this.arg5 = mutableState6;
        this.loading = mutableState7;
    }

    @Override
    public final Object invoke() {
        MutableState mutableState = this.flag;
        // Both writes happen before launch, so readers of flag and arg1 see the new values before
        // the coroutine body runs. The same two state objects are also passed to ExchangeCoroutine
        // as its second and ninth arguments.
        mutableState.setValue(Boolean.TRUE);
        MutableState mutableState2 = this.arg1;
        mutableState2.setValue(null);
        kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ExchangeCoroutine(this.userId, mutableState, this.arg2, this.arg3, this.arg4, this.scope, this.arg5, this.loading, mutableState2, null));
        return Unit.INSTANCE;
    }
}
