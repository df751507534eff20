/*
 * Shared instance behind MoreTypes.asElement; it extends SimpleTypeVisitor8 directly rather than
 * BaseTypeVisitor.
 */
package app.annotations;

import javax.lang.model.util.SimpleTypeVisitor8;

public final class ElementTypeVisitor extends SimpleTypeVisitor8 {
    public static final ElementTypeVisitor INSTANCE = new ElementTypeVisitor();

}
