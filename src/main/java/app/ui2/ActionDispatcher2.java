/*
 * Forwards a report moderation choice to a three-argument callback. invoke() picks an action
 * string from the stored variant and passes it along with the current values of the two state
 * holders. Both states are read when invoke() runs, not at construction, so the callback sees the
 * values they hold at click time.
 */
package app.ui2;

import java.util.List;

import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

public final class ActionDispatcher2 implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final Function3 dispatch;
    public final MutableState nameState;
    public final MutableState valueState;

    public ActionDispatcher2(Function3 dispatch, MutableState nameState, MutableState valueState, int variant) {
        this.variant = variant;
        this.dispatch = dispatch;
        this.nameState = nameState;
        this.valueState = valueState;
    }

    @Override
    public final Object invoke() {
        int variant = this.variant;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        State valueState = this.valueState;
        State nameState = this.nameState;
        Function3 dispatch = this.dispatch;
        // Variant 0 sends "remove" and 1 sends "warn". Any other value, for example 2 or -1, sends
        // "dismiss". Each case casts both state values to String, so a value of another type
        // throws ClassCastException.
        switch (variant) {
            case 0:
                List reasons2 = AdminScreens.reportReasons;
                dispatch.invoke("remove", (String) nameState.getValue(), (String) valueState.getValue());
                return unit;
            case 1:
                List reasons3 = AdminScreens.reportReasons;
                dispatch.invoke("warn", (String) nameState.getValue(), (String) valueState.getValue());
                return unit;
            default:
                List reasons = AdminScreens.reportReasons;
                dispatch.invoke("dismiss", (String) nameState.getValue(), (String) valueState.getValue());
                return unit;
        }
    }
}
