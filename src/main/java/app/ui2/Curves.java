/*
 * Provides three shared CubicBezierEasing curves, built once in the static initializer and read as
 * constants by animations.
 */
package app.ui2;

public abstract class Curves {

    public static final androidx.compose.animation.core.CubicBezierEasing EASE_IN;
    public static final androidx.compose.animation.core.CubicBezierEasing EASE_IN_OUT;
    public static final androidx.compose.animation.core.CubicBezierEasing EASE_OUT;

    static {
        new androidx.compose.animation.core.CubicBezierEasing(0.1f, 0.0f, 0.45f, 1.0f);
        // Arguments are the two control points x1, y1, x2, y2; the curve itself runs from (0,0) to
        // (1,1).
        EASE_IN = new androidx.compose.animation.core.CubicBezierEasing(0.0f, 0.0f, 0.65f, 1.0f);
        EASE_OUT = new androidx.compose.animation.core.CubicBezierEasing(0.4f, 0.0f, 1.0f, 1.0f);
        EASE_IN_OUT = new androidx.compose.animation.core.CubicBezierEasing(0.4f, 0.0f, 0.6f, 1.0f);
        new androidx.compose.animation.core.CubicBezierEasing(0.2f, 0.9f, 0.3f, 1.08f);
    }
}
