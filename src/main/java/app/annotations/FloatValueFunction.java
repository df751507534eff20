/*
 * Raw Function that casts its argument to AnnotationValue and returns AnnotationValues.castTo with
 * Float.class.
 */
package app.annotations;

import java.util.function.Function;

import javax.lang.model.element.AnnotationValue;

public final class FloatValueFunction implements Function {

    @Override
    public final Object apply(Object o) {
        return AnnotationValues.castTo((AnnotationValue) o, Float.class);
    }
}
