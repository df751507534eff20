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

    public StateAction(CoroutineScope scope, MutableState state, MutableState busy, MutableState message, int classId) {
        this.$r8$classId = classId;
        this.scope = scope;
        this.state = state;
        this.arg1 = busy;
        this.arg2 = message;
    }

    /**
     * The post sheet's rows (PostActionsSheet): 8 boost, 9 delete, 10 ban (admin), 11 report, 12 edit; each raises
     * its flag for the sheet's host.
     */
    public StateAction(int classId, MutableState state) {
        this.$r8$classId = classId;
        this.state = state;
        this.scope = null;
        this.arg1 = null;
        this.arg2 = null;
    }

    /**
     * Fixes $r8$classId to 1, the branch that clears state before calling startUpload.
     */
    public StateAction(MutableState state, CoroutineScope scope, MutableState busy, MutableState message) {
        this.$r8$classId = 1;
        this.state = state;
        this.scope = scope;
        this.arg1 = busy;
        this.arg2 = message;
    }

    @Override
    public final Object invoke() {
        int classId = this.$r8$classId;
        MutableState state = this.state;
        CoroutineScope scope = this.scope;
        // Empty array, read only by case 1, where it is the last argument to startUpload.
        kotlin.Pair[] pairArr = new kotlin.Pair[0];
        MutableState message = this.arg2;
        MutableState busy = this.arg1;
        switch (classId) {
            // Case 0 stays under src/pending (same path): it launches app.actions.SuspendAction kind 10, declared
            // nowhere. Case 1 (the distributor desk's "state" reload) and the default (the profile photo's removal) are built.
            case 0:
                throw new IllegalArgumentException("StateAction classId " + classId);
            case 1:
                // Cleared before startUpload runs, so any earlier value is gone by the time that
                // call reads or writes state.
                state.setValue(null);
                WalletScreens.startUpload(scope, busy, message, state, "state", pairArr);
                break;
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
                state.setValue(Boolean.TRUE);
                break;
            default:
                // The flag is written before DataLoadJob is built and handed off.
                AppComponentsKt.writeFlag(state, true);
                kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DataLoadJob(state, busy, message, null, 14));
                break;
        }
        return Unit.INSTANCE;
    }
}
