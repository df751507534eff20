/*
 * Raw Function that casts its argument to AnnotationValue and returns AnnotationValues.toList of
 * it.
 */
package app.annotations;

import java.util.function.Function;

import javax.lang.model.element.AnnotationValue;

public final class ArrayValueFunction implements Function {
    @Override
    public final Object apply(Object o) {
        return AnnotationValues.toList((AnnotationValue) o);
    }
}
