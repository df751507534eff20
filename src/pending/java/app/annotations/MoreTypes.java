/*
 * Casting and comparison helpers for type mirrors. Each asX method passes the mirror to the
 * matching shared visitor and casts what comes back, and asTypeElement chains asElement with
 * MoreElements.asTypeElement. equivalent and hash are what TypeEquivalence delegates to.
 */
package app.annotations;

import java.util.Set;

import javax.lang.model.element.Element;
import javax.lang.model.element.TypeElement;
import javax.lang.model.type.ArrayType;
import javax.lang.model.type.DeclaredType;
import javax.lang.model.type.ErrorType;
import javax.lang.model.type.ExecutableType;
import javax.lang.model.type.PrimitiveType;
import javax.lang.model.type.TypeMirror;
import javax.lang.model.type.TypeVariable;
import javax.lang.model.type.WildcardType;

public abstract class MoreTypes {

    public static boolean equivalent(TypeMirror t1, TypeMirror t2) {
        // Executable types skip this equals shortcut and are compared through the visitor, unless
        // both arguments are the same reference.
        if (com.google.common.base.Objects.equal(t1, t2) && !(t1 instanceof ExecutableType)) {
            // Optimization: Try a simple equality test.
            return true;
        }
        support.EquivalenceContext equivalence = new support.EquivalenceContext(2);
        // For example, equivalent(t, t) with an executable t builds a context but returns true at
        // t1 == t2 before any visit; a null t1 with a non-null t2 reaches t1.accept and throws
        // NullPointerException.
        return t1 == t2 || (Boolean) t1.accept(EquivalenceVisitor.INSTANCE, equivalence);
    }

    public static ExecutableType asExecutableType(TypeMirror mirror) {
        return (ExecutableType) mirror.accept(ExecutableTypeVisitor.INSTANCE, null);
    }

    public static ArrayType asArrayType(TypeMirror mirror) {
        return (ArrayType) mirror.accept(ArrayTypeVisitor.INSTANCE, null);
    }

    public static ErrorType asErrorType(TypeMirror mirror) {
        return (ErrorType) mirror.accept(ErrorTypeVisitor.INSTANCE, null);
    }

    public static DeclaredType asDeclared(TypeMirror mirror) {
        return (DeclaredType) mirror.accept(DeclaredTypeVisitor.INSTANCE, null);
    }

    public static TypeElement asTypeElement(TypeMirror mirror) {
        return MoreElements.asTypeElement(asElement(mirror));
    }

    public static TypeVariable asTypeVariable(TypeMirror mirror) {
        return (TypeVariable) mirror.accept(TypeVariableVisitor.INSTANCE, null);
    }

    public static WildcardType asWildcard(TypeMirror mirror) {
        return (WildcardType) mirror.accept(WildcardTypeVisitor.INSTANCE, null);
    }

    public static PrimitiveType asPrimitive(TypeMirror mirror) {
        return (PrimitiveType) mirror.accept(PrimitiveTypeVisitor.INSTANCE, null);
    }

    public static Element asElement(TypeMirror mirror) {
        return (Element) mirror.accept(ElementTypeVisitor.INSTANCE, null);
    }

     public static int hash(TypeMirror t, Set<TypeMirror> visiting) {
        // visiting is passed unchanged as the visitor's parameter, and the Integer result is
        // unboxed.
        return (Integer) t.accept(HashVisitor.INSTANCE, visiting);
    }



}
