/*
 * Raw Function that casts its argument to AnnotationValue and returns AnnotationValues.toEnum of
 * it.
 */
package app.annotations;

import java.util.function.Function;

import javax.lang.model.element.AnnotationValue;

public final class EnumValueFunction implements Function {
    @Override
    public final Object apply(Object o) {
        return AnnotationValues.toEnum((AnnotationValue) o);
    }
}
