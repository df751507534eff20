package app.ui2;

import kotlin.Unit;
import androidx.compose.runtime.MutableState;

/**
 * Every classId runs the same startVerification call with all nine values, so classId does not
 * change behaviour here.
 */
public final class ActionLauncher implements kotlin.jvm.functions.Function0 {
    public final int $r8$classId;
    public final MutableState arg1;
    public final MutableState arg2;
    public final MutableState arg3;
    public final MutableState arg4;
    public final MutableState arg5;
    public final MutableState arg6;
    public final MutableState arg7;
    public final MutableState arg8;
    public final kotlinx.coroutines.CoroutineScope scope;

    /**
     * chatSession is stored as scope and mutableIntState as arg7. The seven MutableState arguments
     * share one type, so the compiler will not catch a swapped order at a new call site.
     */
    public ActionLauncher(kotlinx.coroutines.CoroutineScope chatSession, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, MutableState mutableIntState, MutableState mutableState7, int i) {
        this.$r8$classId = i;
        this.scope = chatSession;
        this.arg1 = mutableState;
        this.arg2 = mutableState2;
        this.arg3 = mutableState3;
        this.arg4 = mutableState4;
        this.arg5 = mutableState5;
        this.arg6 = mutableState6;
        this.arg7 = mutableIntState;
        this.arg8 = mutableState7;
    }

    @Override
    public final Object invoke() {
        int i = this.$r8$classId;
        androidx.compose.runtime.MutableIntState mutableIntState = (androidx.compose.runtime.MutableIntState) this.arg7;
        MutableState mutableState = this.arg8;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                AuthScreens2.startVerification(this.scope, this.arg1, this.arg2, this.arg3, this.arg4, this.arg5, this.arg6, mutableIntState, mutableState);
                return unit;
            default:
                AuthScreens2.startVerification(this.scope, this.arg1, this.arg2, this.arg3, this.arg4, this.arg5, this.arg6, mutableIntState, mutableState);
                return unit;
        }
    }
}
