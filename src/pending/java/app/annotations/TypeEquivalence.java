/*
 * Guava Equivalence for type mirrors, backed by MoreTypes.equivalent and by MoreTypes.hash started
 * with an empty visiting set; Guava handles identical and null arguments before either method
 * runs.
 */
package app.annotations;

import javax.lang.model.type.TypeMirror;

import com.google.common.base.Equivalence;
import com.google.common.collect.ImmutableSet;

public final class TypeEquivalence extends Equivalence {

    public static final TypeEquivalence INSTANCE = new TypeEquivalence();

    @Override
    public final boolean doEquivalent(Object a, Object b) {
        return MoreTypes.equivalent((TypeMirror) a, (TypeMirror) b);
    }

    @Override
    public final int doHash(Object t) {
        return MoreTypes.hash((TypeMirror) t, ImmutableSet.of());
    }

    @Override
    public final String toString() {
        return "MoreTypes.equivalence()";
    }
}
