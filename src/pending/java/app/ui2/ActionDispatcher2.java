package app.ui2;

import java.util.List;

import kotlin.jvm.functions.Function3;

/**
 * variant picks the action word: 0 sends "remove", 1 sends "warn", and any other value sends
 * "dismiss".
 */
public final class ActionDispatcher2 implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final Function3 dispatch;
    public final z0.v0_2 nameState;
    public final z0.v0_2 valueState;

    public ActionDispatcher2(Function3 function3, z0.v0_2 mutableState, z0.v0_2 mutableState2, int i) {
        this.variant = i;
        this.dispatch = function3;
        this.nameState = mutableState;
        this.valueState = mutableState2;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        z0.g2_2 valueState = this.valueState;
        z0.g2_2 nameState = this.nameState;
        Function3 dispatch = this.dispatch;
        switch (i) {
            case 0:
                List reasons2 = AdminScreens.reportReasons;
                // Both states are read when invoked, so the current name and value are sent. A
                // null state value passes through as null, and a non-String value throws
                // ClassCastException.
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
