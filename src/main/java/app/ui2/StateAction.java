package app.ui2;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.MutableState;

/**
 * Runs one of three actions chosen by $r8$classId. The same four references feed each case, but
 * their argument order differs per call.
 * (The post sheet's flags, 8 to 12, are a fourth action: see the two-argument constructor.)
 */
// The rest of this class (case 0) is under src/pending/java/app/ui2/StateAction.java.
public final class StateAction implements kotlin.jvm.functions.Function0 {
    public final int $r8$classId;
    public final MutableState arg1;
    public final MutableState arg2;
    public final CoroutineScope scope;
    public final MutableState state;

    public StateAction(CoroutineScope coroutineScope, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, int i) {
        this.$r8$classId = i;
        this.scope = coroutineScope;
        this.state = mutableState;
        this.arg1 = mutableState2;
        this.arg2 = mutableState3;
    }

    /**
     * The post sheet's rows (PostActionsSheet): 8 boost, 9 delete, 10 ban (admin), 11 report, 12 edit; each raises
     * its flag for the sheet's host.
     */
    public StateAction(int i, MutableState mutableState) {
        this.$r8$classId = i;
        this.state = mutableState;
        this.scope = null;
        this.arg1 = null;
        this.arg2 = null;
    }

    /**
     * Fixes $r8$classId to 1, the branch that clears state before calling startUpload.
     */
    public StateAction(MutableState mutableState, CoroutineScope coroutineScope, MutableState mutableState2, MutableState mutableState3) {
        this.$r8$classId = 1;
        this.state = mutableState;
        this.scope = coroutineScope;
        this.arg1 = mutableState2;
        this.arg2 = mutableState3;
    }

    @Override
    public final Object invoke() {
        int i = this.$r8$classId;
        MutableState mutableState = this.state;
        CoroutineScope coroutineScope = this.scope;
        // Empty array, read only by case 1, where it is the last argument to startUpload.
        kotlin.Pair[] pairArr = new kotlin.Pair[0];
        MutableState mutableState2 = this.arg2;
        MutableState mutableState3 = this.arg1;
        switch (i) {
            // Case 0 stays under src/pending (same path): it launches app.actions.SuspendAction kind 10, declared
            // nowhere. Case 1 (the distributor desk's "state" reload) and the default (the profile photo's removal) are built.
            case 0:
                throw new IllegalArgumentException("StateAction classId " + i);
            case 1:
                // Cleared before startUpload runs, so any earlier value is gone by the time that
                // call reads or writes state.
                mutableState.setValue(null);
                WalletScreens.startUpload(coroutineScope, mutableState3, mutableState2, mutableState, "state", pairArr);
                break;
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
                mutableState.setValue(Boolean.TRUE);
                break;
            default:
                // The flag is written before DataLoadJob is built and handed off.
                AppComponentsKt.writeFlag(mutableState, true);
                kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DataLoadJob(mutableState, mutableState3, mutableState2, null, 14));
                break;
        }
        return Unit.INSTANCE;
    }
}
