package app.ui2;

/**
 * Shared do-nothing callback for places that require an action.
 */
public final class EmptyAction implements nb.a_2 {
    public static final EmptyAction INSTANCE = new EmptyAction();

    @Override
    public final Object invoke() {
        return ab.j0_2.a;
    }
}
