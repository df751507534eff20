package template.node;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Primitive types in widening order, for MethodMatcher: a value fits a parameter of a type at
 * the same index or later. A char fits from index charLimit (int) on.
 */
public final class HeaderLambda {
    public static final List primitiveOrder = Collections.unmodifiableList(Arrays.asList(
            Byte.TYPE, Short.TYPE, Integer.TYPE, Long.TYPE, Float.TYPE, Double.TYPE));
    public static final int charLimit = 2;

    private HeaderLambda() {
    }
}
