/*
 * Shared single instance that MoreTypes.asExecutableType applies before casting the result to
 * ExecutableType.
 */
package app.annotations;

public final class ExecutableTypeVisitor extends BaseTypeVisitor {
    public static final ExecutableTypeVisitor INSTANCE = new ExecutableTypeVisitor();

}
