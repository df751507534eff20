/*
 * Adapts AnnotationValues.toObject to the raw Function interface, casting each argument to
 * AnnotationValue first.
 */
package app.annotations;

import java.util.function.Function;

import javax.lang.model.element.AnnotationValue;

public final class AnnotationValueToObject implements Function {
    @Override
    public final Object apply(Object o) {
        return AnnotationValues.toObject((AnnotationValue) o);
    }
}
