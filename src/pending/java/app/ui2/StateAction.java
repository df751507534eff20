/*
 * Callback whose invoke, for classId 0, launches a SuspendAction on the stored scope with state,
 * arg1 and arg2, then returns Unit. Every other classId returns Unit without doing anything.
 */
package app.ui2;

import kotlin.Unit;
import app.actions.SuspendAction;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.MutableState;

// The rest of app.ui2.StateAction: its case 1 (the distributor desk's "state" reload) and the default (the profile
// photo's removal: the flag, then DataLoadJob 14) are in the build (src/main/java/app/ui2/StateAction.java); case 0
// below waits on app.actions.SuspendAction kind 10 (declared nowhere).
public final class StateAction implements kotlin.jvm.functions.Function0 {
    public final int $r8$classId;
    public final MutableState arg1;
    public final MutableState arg2;
    public final CoroutineScope scope;
    public final MutableState state;

    /**
     * The classId is stored as given. Parameter order is scope, then state, then the two states
     * that become arg1 and arg2.
     */
    public StateAction(CoroutineScope coroutineScope, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, int i) {
        this.$r8$classId = i;
        this.scope = coroutineScope;
        this.state = mutableState;
        this.arg1 = mutableState2;
        this.arg2 = mutableState3;
    }

    /**
     * This constructor fixes classId 1, which has no case in invoke's switch, so an instance built
     * here returns Unit with no effect.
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
        kotlin.Pair[] pairArr = new kotlin.Pair[0];
        MutableState mutableState2 = this.arg2;
        MutableState mutableState3 = this.arg1;
        switch (i) {
            case 0:
                // arg1 is held in mutableState3 and arg2 in mutableState2, so SuspendAction
                // receives state, arg1 and arg2 in that order, followed by null and 10.
                kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SuspendAction(mutableState, mutableState3, mutableState2, null, 10));
                return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
