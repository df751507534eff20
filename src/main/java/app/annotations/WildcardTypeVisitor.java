/*
 * Shared single instance that MoreTypes.asWildcard applies before casting the result to
 * WildcardType.
 */
package app.annotations;

public final class WildcardTypeVisitor extends BaseTypeVisitor {
    public static final WildcardTypeVisitor INSTANCE = new WildcardTypeVisitor();
}
