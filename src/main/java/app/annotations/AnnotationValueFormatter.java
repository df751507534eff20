/*
 * Final annotation-value visitor with no overrides, so every visit uses the inherited default
 * action.
 */
package app.annotations;

import javax.lang.model.util.SimpleAnnotationValueVisitor8;

public final class AnnotationValueFormatter extends SimpleAnnotationValueVisitor8 {

}
