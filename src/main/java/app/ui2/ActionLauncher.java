/*
 * Zero-argument callback that, when fired, passes its captured scope and eight states to
 * AuthScreens2.startVerification and returns Unit. The constructor stores the states unchanged,
 * and invoke reads them back in the same order, narrowing the cooldown state to an int state just
 * before the call.
 */
package app.ui2;

import kotlin.Unit;
import androidx.compose.runtime.MutableState;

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
     * cooldown is stored as arg7 and email as arg8. The seven MutableState arguments
     * share one type, so the compiler will not catch a swapped order at a new call site.
     */
    public ActionLauncher(kotlinx.coroutines.CoroutineScope scope, MutableState started, MutableState error, MutableState sending, MutableState loading, MutableState code, MutableState name, MutableState cooldown, MutableState email, int classId) {
        this.$r8$classId = classId;
        this.scope = scope;
        this.arg1 = started;
        this.arg2 = error;
        this.arg3 = sending;
        this.arg4 = loading;
        this.arg5 = code;
        this.arg6 = name;
        this.arg7 = cooldown;
        this.arg8 = email;
    }

    @Override
    public final Object invoke() {
        int classId = this.$r8$classId;
        // The constructor accepts any MutableState here, but this cast requires a MutableIntState.
        // Any other kind throws ClassCastException only when the callback fires, not when it is
        // built.
        androidx.compose.runtime.MutableIntState cooldown = (androidx.compose.runtime.MutableIntState) this.arg7;
        MutableState email = this.arg8;
        Unit unit = Unit.INSTANCE;
        // Every classId reaches the same call with the same arguments, so the stored classId does
        // not change what runs.
        switch (classId) {
            case 0:
                AuthScreens2.startVerification(this.scope, this.arg1, this.arg2, this.arg3, this.arg4, this.arg5, this.arg6, cooldown, email);
                return unit;
            default:
                AuthScreens2.startVerification(this.scope, this.arg1, this.arg2, this.arg3, this.arg4, this.arg5, this.arg6, cooldown, email);
                return unit;
        }
    }
}
