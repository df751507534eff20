/*
 * Click handler that resets and reloads state through one of five paths chosen by variant. Every
 * path works on the captured CoroutineScope. Variants 0 and 1 launch a coroutine object directly,
 * while variants 2 to 4 pass the scope to a WalletScreens helper. The two constructors differ only
 * in the order of their first two parameters, so the holder, the scope and the two further states
 * land in the same fields either way.
 */
package app.ui2;

import com.talvovia.app2.telemetry.StateFetchCoroutine;

public final class StateResetAction3 implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final androidx.compose.runtime.MutableState stateHolder;
    public final androidx.compose.runtime.MutableState secondState;
    public final androidx.compose.runtime.MutableState thirdState;

    public StateResetAction3(androidx.compose.runtime.MutableState stateHolder, kotlinx.coroutines.CoroutineScope scope, androidx.compose.runtime.MutableState secondState, androidx.compose.runtime.MutableState thirdState, int variant) {
        this.variant = variant;
        this.stateHolder = stateHolder;
        this.scope = scope;
        this.secondState = secondState;
        this.thirdState = thirdState;
    }

    /**
     * Swapping the first two arguments between the constructors changes nothing stored, but
     * passing the holder where a scope is expected will not compile, so callers must match one of
     * the two orders.
     */
    public StateResetAction3(kotlinx.coroutines.CoroutineScope scope, androidx.compose.runtime.MutableState stateHolder, androidx.compose.runtime.MutableState secondState, androidx.compose.runtime.MutableState thirdState, int variant) {
        this.variant = variant;
        this.scope = scope;
        this.stateHolder = stateHolder;
        this.secondState = secondState;
        this.thirdState = thirdState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // The holder is cleared synchronously, before the launch. StateFetchCoroutine
                // receives only the second and third states, a null continuation and the int 2.
                this.stateHolder.setValue(null);
                kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new StateFetchCoroutine(this.secondState, this.thirdState, null, 2));
                break;
            case 1:
                // Unlike the other variants, this one does not clear stateHolder first; the holder
                // is handed to DataLoadJob unchanged.
                kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DataLoadJob(this.stateHolder, this.secondState, this.thirdState, null, 9));
                // The DataLoadJob receives all three states, a null continuation and the int 9.
                break;
            case 2:
                androidx.compose.runtime.MutableState mutableState = this.stateHolder;
                mutableState.setValue(null);
                // Variants 2 to 4 differ only in the WalletScreens helper they call. Each clears
                // the holder first and passes the key "state" with an empty kotlin.Pair array.
                WalletScreens.setLoadingAndLaunch(this.scope, this.secondState, this.thirdState, mutableState, "state", new kotlin.Pair[0]);
                break;
            case 3:
                androidx.compose.runtime.MutableState mutableState2 = this.stateHolder;
                mutableState2.setValue(null);
                WalletScreens.runRequest(this.scope, this.secondState, this.thirdState, mutableState2, "state", new kotlin.Pair[0]);
                break;
            default:
                androidx.compose.runtime.MutableState mutableState3 = this.stateHolder;
                mutableState3.setValue(null);
                // Any variant above 3, or any negative one, lands here.
                WalletScreens.launchLoading(this.scope, this.secondState, this.thirdState, mutableState3, "state", new kotlin.Pair[0]);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
