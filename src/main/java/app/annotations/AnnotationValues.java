package app.annotations;

import java.util.List;

import javax.lang.model.element.AnnotationValue;
import javax.lang.model.element.VariableElement;

/**
 * Reads the value an AnnotationValue holds, as the value-function adapters beside it need it.
 * A value of another kind than asked throws ClassCastException.
 */
public final class AnnotationValues {
    private AnnotationValues() {
    }

    public static Object toObject(AnnotationValue value) {
        return value.getValue();
    }

    public static <T> T castTo(AnnotationValue value, Class<T> type) {
        return type.cast(value.getValue());
    }

    @SuppressWarnings("unchecked")
    public static List<? extends AnnotationValue> toList(AnnotationValue value) {
        return (List<? extends AnnotationValue>) value.getValue();
    }

    public static VariableElement toEnum(AnnotationValue value) {
        return (VariableElement) value.getValue();
    }
}
