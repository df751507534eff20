/*
 * A callback that starts a load. It sets the loading flag to true and clears the error state right
 * away, then launches a BadgeCallObserver coroutine in the captured scope with the refresh flag,
 * the first-load flag, the load function and the result and value states. Because the flags change
 * before the launch, any reader sees loading with no error as soon as invoke returns, before the
 * coroutine has run.
 */
package app.ui2;

import app.ui.BadgeCallObserver;

public final class StartLoadingAction implements kotlin.jvm.functions.Function0 {
    public final androidx.compose.runtime.MutableState $didFirstLoad;
    public final androidx.compose.runtime.MutableState $error;
    public final kotlin.jvm.functions.Function0 $load;
    public final androidx.compose.runtime.MutableState $loading;
    public final boolean $refresh;
    public final androidx.compose.runtime.MutableState $result;
    public final kotlinx.coroutines.CoroutineScope $scope;
    public final androidx.compose.runtime.MutableState $value;

    /**
     * Argument order differs from field order: function0 is the load function, and the five states
     * are, in order, loading, error, didFirstLoad, result and value.
     */
    public StartLoadingAction(kotlinx.coroutines.CoroutineScope scope, kotlin.jvm.functions.Function0 function0, androidx.compose.runtime.MutableState mutableState, androidx.compose.runtime.MutableState mutableState2, androidx.compose.runtime.MutableState mutableState3, androidx.compose.runtime.MutableState mutableState4, androidx.compose.runtime.MutableState mutableState5, boolean refresh) {
        this.$scope = scope;
        this.$loading = mutableState;
        this.$error = mutableState2;
        this.$refresh = refresh;
        this.$didFirstLoad = mutableState3;
        this.$load = function0;
        this.$result = mutableState4;
        this.$value = mutableState5;
    }

    @Override
    public final Object invoke() {
        androidx.compose.runtime.MutableState mutableState = this.$loading;
        Boolean bool = Boolean.TRUE;
        mutableState.setValue(bool);
        this.$error.setValue(null);
        // Loading is only ever set to true here; the same loading and error holders go to the
        // coroutine with the other captures, and the trailing null is its continuation.
        BadgeCallObserver customItemBinding = new BadgeCallObserver(this.$refresh, this.$didFirstLoad, this.$loading, this.$load, this.$error, this.$result, this.$value, null);
        kotlinx.coroutines.BuildersKt.launch(this.$scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, customItemBinding);
        return kotlin.Unit.INSTANCE;
    }
}
