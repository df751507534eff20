/*
 * Shared single instance that MoreTypes.asErrorType applies before casting the result to
 * ErrorType.
 */
package app.annotations;

public final class ErrorTypeVisitor extends BaseTypeVisitor {
    public static final ErrorTypeVisitor INSTANCE = new ErrorTypeVisitor();
}
