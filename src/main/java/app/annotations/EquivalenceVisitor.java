/*
 * Shared instance that MoreTypes.equivalent applies, passing a fresh equivalence context as its
 * parameter.
 */
package app.annotations;

import javax.lang.model.util.SimpleTypeVisitor8;

public final class EquivalenceVisitor extends SimpleTypeVisitor8 {
    public static final EquivalenceVisitor INSTANCE = new EquivalenceVisitor();

}
