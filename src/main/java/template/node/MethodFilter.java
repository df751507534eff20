/*
 * Tests a Method in one of three ways picked by kind: 0 accepts any non-null method, 1 accepts
 * only methods with no parameters, and any other kind accepts only non-synthetic methods.
 */
package template.node;

import java.lang.reflect.Method;
import java.util.Objects;
import java.util.function.Predicate;

public final class MethodFilter implements Predicate {
    public final int kind;

    public MethodFilter(int kind) {
        this.kind = kind;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object method) {
        switch (this.kind) {
            case 0:
                return Objects.nonNull((Method) method);
            case 1:
                return ((Method) method).getParameterTypes().length == 0;
            default:
                return !((Method) method).isSynthetic();
        }
    }
}
