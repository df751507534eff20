/*
 * Shared single instance that MoreTypes.asPrimitive applies before casting the result to
 * PrimitiveType.
 */
package app.annotations;

public final class PrimitiveTypeVisitor extends BaseTypeVisitor {
    public static final PrimitiveTypeVisitor INSTANCE = new PrimitiveTypeVisitor();

}
