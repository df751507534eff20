/*
 * Raw Function that casts its argument to AnnotationValue and returns AnnotationValues.castTo with
 * Short.class.
 */
package app.annotations;

import java.util.function.Function;

import javax.lang.model.element.AnnotationValue;

public final class ShortValueFunction implements Function {

    @Override
    public final Object apply(Object o) {
        return AnnotationValues.castTo((AnnotationValue) o, Short.class);
    }
}
