/*
 * Reads annotation members by name, filling in defaults so that members not written out still have
 * values. getElementValues lists members in the order the annotation type declares them, taking
 * the explicit value where one is set and the declared default otherwise. findElementEntry scans
 * that map for the first simple-name match, and getAnnotationValue returns that entry's value. For
 * example, with @A(x = 1) on a type A that declares x() and y() default 2, the map is {x=1, y=2},
 * "y" yields 2, and "z" throws IllegalArgumentException naming A's qualified name.
 */
package app.annotations;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.lang.model.element.AnnotationMirror;
import javax.lang.model.element.AnnotationValue;
import javax.lang.model.element.ExecutableElement;
import javax.lang.model.util.ElementFilter;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableMap.Builder;

public abstract class AnnotationMirrors {

    public  static Map.Entry<ExecutableElement, AnnotationValue> findElementEntry(
            AnnotationMirror annotationMirror, String elementName) {
        Iterator iterator = getElementValues(annotationMirror).entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<ExecutableElement, AnnotationValue> entry =
                    (Map.Entry<ExecutableElement, AnnotationValue>) iterator.next();
            // contentEquals compares the Name's characters with the string directly, so the match
            // is by simple name only.
            if (entry.getKey().getSimpleName().contentEquals(elementName)) {
                return entry;
            }
        }
        throw new IllegalArgumentException(
                String.format(
                        "@%s does not define an element %s()",
                        MoreElements.asTypeElement(annotationMirror.getAnnotationType().asElement())
                                .getQualifiedName(),
                        elementName));
    }

    public  static AnnotationValue getAnnotationValue(
            AnnotationMirror annotationMirror, String elementName) {
        return findElementEntry(annotationMirror, elementName).getValue();
    }

    /**
     * Returns every member of {@code annotation}, using the default value for members that are
     * not set explicitly.
     */
    public static ImmutableMap getElementValues(AnnotationMirror annotation) {
        Builder values = ImmutableMap.builder();
        Map<? extends ExecutableElement, ? extends AnnotationValue> explicitValues =
                annotation.getElementValues();
        List<ExecutableElement> methods =
                ElementFilter.methodsIn(
                        annotation.getAnnotationType().asElement().getEnclosedElements());
        // ElementFilter.methodsIn keeps only the methods, in their original order, and the builder
        // keeps insertion order, so the map follows declaration order.
        for (ExecutableElement attribute : methods) {
            if (explicitValues.containsKey(attribute)) {
                values.put(attribute, explicitValues.get(attribute));
            } else {
                AnnotationValue defaultValue = attribute.getDefaultValue();
                if (defaultValue != null) {
                    values.put(attribute, defaultValue);
                } else {
                    // Reached when a member has neither an explicit value nor a default; the
                    // message names it as Type.member().
                    throw new IllegalStateException(
                            "Unset annotation value without default should never happen: "
                                    + MoreElements.asTypeElement(attribute.getEnclosingElement()).getQualifiedName()
                                    + "."
                                    + attribute.getSimpleName()
                                    + "()");
                }
            }
        }
        return values.build();
    }
}
