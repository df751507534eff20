/*
 * Wraps a callback so that a Boolean state either is cleared before the call or blocks it. Variant
 * 0 sets the flag to false and then runs the action. Every other variant runs the action only
 * while the flag holds false.
 */
package app.ui2;

import androidx.compose.runtime.MutableState;

public final class FlagGuardedAction implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final kotlin.jvm.functions.Function0 action;
    public final MutableState flag;

    public FlagGuardedAction(kotlin.jvm.functions.Function0 action, MutableState flag, int variant) {
        this.variant = variant;
        this.action = action;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Clearing first means the action reads false if it looks at the flag.
                this.flag.setValue(Boolean.FALSE);
                this.action.invoke();
                return kotlin.Unit.INSTANCE;
            case 1:
                // A null flag value throws NullPointerException here when unboxed. Variants 2 and
                // above behave the same way.
                if (!((Boolean) this.flag.getValue()).booleanValue()) {
                    this.action.invoke();
                }
                return kotlin.Unit.INSTANCE;
            case 2:
                if (!((Boolean) this.flag.getValue()).booleanValue()) {
                    this.action.invoke();
                }
                return kotlin.Unit.INSTANCE;
            default:
                if (!((Boolean) this.flag.getValue()).booleanValue()) {
                    this.action.invoke();
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
