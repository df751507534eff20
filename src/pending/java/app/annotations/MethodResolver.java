/*
 * Resolves the erased parameter types of a method as seen from a subtype that inherits it.
 * resolveMethod climbs from the queried type through its declared superclass and its interfaces,
 * recording each supertype's type parameters against the arguments used there. It stops at the
 * type that declares the method, where each parameter type is visited to replace type variables
 * through typeArgumentMap and then erased. Map entries are only ever added, so one resolver keeps
 * the bindings of every branch and call it has walked.
 */
package app.annotations;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import javax.lang.model.element.ExecutableElement;
import javax.lang.model.element.TypeElement;
import javax.lang.model.element.TypeParameterElement;
import javax.lang.model.element.VariableElement;
import javax.lang.model.type.DeclaredType;
import javax.lang.model.type.TypeKind;
import javax.lang.model.type.TypeMirror;
import javax.lang.model.type.TypeVariable;
import javax.lang.model.util.SimpleTypeVisitor8;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableList.Builder;

public final class MethodResolver extends SimpleTypeVisitor8 {
    public final Overrider types;
    public final LinkedHashMap<TypeParameterElement, TypeMirror> typeArgumentMap = new LinkedHashMap<>();

    public MethodResolver(Overrider types) {
        this.types = types;
    }

    public final ImmutableList resolveMethod(ExecutableElement subject,
                                         TypeElement queried) {
        if (subject.getEnclosingElement().equals(queried)) {
            // base case

            Builder builder = ImmutableList.builder();
            for (VariableElement variableElement : subject.getParameters()) {
                // Example: given Sub implements Base<String> and Base<T> declares m(T), the map
                // holds T to String, visiting turns T into String, and erasure leaves String.
                TypeMirror parameterType = (TypeMirror) visit(variableElement.asType());
                builder.add(types.types.erasure(parameterType));
            }
            return builder.build();
        }
        // inductive case: recursively check the supertypes for the method in question.

        List<TypeMirror> matchingSuperTypes = new ArrayList<>();
        if (queried.getSuperclass().getKind() == TypeKind.DECLARED) {
            matchingSuperTypes.add(queried.getSuperclass());
        }
        matchingSuperTypes.addAll(queried.getInterfaces());
        for (TypeMirror visiting : matchingSuperTypes) {
            DeclaredType declaredType = MoreTypes.asDeclared(visiting);
            TypeElement superType = MoreElements.asTypeElement(declaredType.asElement());
            List<? extends TypeMirror> actual = declaredType.getTypeArguments();
            List<? extends TypeParameterElement> expected = superType.getTypeParameters();
            // A raw supertype, such as implements Base where Base declares one type parameter,
            // gives zero arguments against one parameter and ends here.
            if (actual.size() != expected.size()) {

                throw new errors.UnmatchedBranchException(6);
            }
            for (int i = 0; i < actual.size(); i++) {
                typeArgumentMap.put(expected.get(i), actual.get(i));
            }
            ImmutableList resolved = resolveMethod(subject, superType);
            // A null result means the method was not found above that supertype, so the next one
            // is tried; the method returns null if none has it.
            if (resolved != null) {
                return resolved;
            }
        }
        return null;
    }

    @Override
    protected Object defaultAction(TypeMirror e, Object p) {
        return e;
    }

    @Override
    public Object visitTypeVariable(TypeVariable t, Object p) {
        // A bound that is itself a mapped type variable is visited again, so a chain such as T to
        // U to String resolves fully.
        TypeMirror bound = typeArgumentMap.get(t.asElement());
        return bound == null ? t : visit(bound);
    }






}
