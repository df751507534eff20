/*
 * Shared single instance that MoreTypes.asArrayType applies before casting the result to
 * ArrayType.
 */
package app.annotations;

public final class ArrayTypeVisitor extends BaseTypeVisitor {
    public static final ArrayTypeVisitor INSTANCE = new ArrayTypeVisitor();
}
