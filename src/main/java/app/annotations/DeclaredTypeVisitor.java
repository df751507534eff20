/*
 * Shared single instance that MoreTypes.asDeclared applies before casting the result to
 * DeclaredType.
 */
package app.annotations;

public final class DeclaredTypeVisitor extends BaseTypeVisitor {
    public static final DeclaredTypeVisitor INSTANCE = new DeclaredTypeVisitor();

}
