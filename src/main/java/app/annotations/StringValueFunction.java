/*
 * Raw Function that casts its argument to AnnotationValue and returns AnnotationValues.castTo with
 * String.class.
 */
package app.annotations;

import java.util.function.Function;

import javax.lang.model.element.AnnotationValue;

public final class StringValueFunction implements Function {

    @Override
    public final Object apply(Object o) {
        return AnnotationValues.castTo((AnnotationValue) o, String.class);


    }
}
