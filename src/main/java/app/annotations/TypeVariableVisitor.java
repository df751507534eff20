/*
 * Shared single instance that MoreTypes.asTypeVariable applies before casting the result to
 * TypeVariable.
 */
package app.annotations;

public final class TypeVariableVisitor extends BaseTypeVisitor {
    public static final TypeVariableVisitor INSTANCE = new TypeVariableVisitor();

}
