package app.ui2;

/**
 * Variant 0 clears the flag and then always runs the action; every other variant runs the action
 * only while the flag is false.
 */
public final class FlagGuardedAction implements nb.a_2 {
    public final int variant;
    public final nb.a_2 action;
    public final z0.v0_2 flag;

    public FlagGuardedAction(nb.a_2 actionCallback, z0.v0_2 mutableState, int i) {
        this.variant = i;
        this.action = actionCallback;
        this.flag = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // The flag is cleared before the action runs, so the action already sees false.
                this.flag.setValue(Boolean.FALSE);
                this.action.invoke();
                return ab.j0_2.a;
            case 1:
                // The flag must hold a Boolean; null fails on unboxing.
                if (!((Boolean) this.flag.getValue()).booleanValue()) {
                    this.action.invoke();
                }
                return ab.j0_2.a;
            case 2:
                if (!((Boolean) this.flag.getValue()).booleanValue()) {
                    this.action.invoke();
                }
                return ab.j0_2.a;
            default:
                if (!((Boolean) this.flag.getValue()).booleanValue()) {
                    this.action.invoke();
                }
                return ab.j0_2.a;
        }
    }
}
