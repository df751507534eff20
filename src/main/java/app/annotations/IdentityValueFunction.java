/*
 * Raw Function that returns its argument unchanged, null included, with no cast or check.
 */
package app.annotations;

import java.util.function.Function;

public final class IdentityValueFunction implements Function {
    @Override
    public final Object apply(Object x) {
        return x;
    }
}
