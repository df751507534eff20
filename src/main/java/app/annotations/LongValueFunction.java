/*
 * Raw Function that casts its argument to AnnotationValue and returns AnnotationValues.castTo with
 * Long.class.
 */
package app.annotations;

import java.util.function.Function;

import javax.lang.model.element.AnnotationValue;

public final class LongValueFunction implements Function {


    @Override
    public final Object apply(Object o) {
        return AnnotationValues.castTo((AnnotationValue) o, Long.class);
    }
}
