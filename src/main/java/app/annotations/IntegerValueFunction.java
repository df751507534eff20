/*
 * Raw Function that casts its argument to AnnotationValue and returns AnnotationValues.castTo with
 * Integer.class.
 */
package app.annotations;

import java.util.function.Function;

import javax.lang.model.element.AnnotationValue;

public final class IntegerValueFunction implements Function {



    @Override
    public final Object apply(Object o) {
        return AnnotationValues.castTo((AnnotationValue) o, Integer.class);
    }
}
