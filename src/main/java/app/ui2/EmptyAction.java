/*
 * A shared no-op Function0 whose invoke only returns Unit, for use where a callback is required
 * but nothing should run.
 */
package app.ui2;

public final class EmptyAction implements kotlin.jvm.functions.Function0 {
    public static final EmptyAction INSTANCE = new EmptyAction();

    @Override
    public final Object invoke() {
        return kotlin.Unit.INSTANCE;
    }
}
