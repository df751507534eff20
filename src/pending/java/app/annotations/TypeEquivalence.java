package app.annotations;

import javax.lang.model.type.TypeMirror;

import base.EquivalenceBase;
import collect.ImmutableListBase;

/**
 * Equivalence for TypeMirror built on MoreTypes rather than TypeMirror.equals.
 */
public final class TypeEquivalence extends EquivalenceBase {

    public static final TypeEquivalence INSTANCE = new TypeEquivalence();

    @Override
    public final boolean doEquivalent(Object a, Object b) {
        return MoreTypes.equivalent((TypeMirror) a, (TypeMirror) b);
    }

    @Override
    public final int doHash(Object t) {
        // Hashing starts from an empty visiting set; equivalent types must hash alike to work as
        // map keys.
        return MoreTypes.hash((TypeMirror) t, ImmutableListBase.EMPTY);
    }

    @Override
    public final String toString() {
        return "MoreTypes.equivalence()";
    }
}
