/*
 * Shared instance that MoreTypes.hash applies with a visiting set, unboxing its result as an
 * Integer.
 */
package app.annotations;

import javax.lang.model.util.SimpleTypeVisitor8;

public final class HashVisitor extends SimpleTypeVisitor8 {
    public static final HashVisitor INSTANCE = new HashVisitor();


}
