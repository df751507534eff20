/*
 * Holds 21 static h1.a_2 fields, each built once in the static initializer. Each one is
 * constructed from an integer literal, a lambda field taken from SlotContent or
 * ButtonContentLambda, and false.
 */
package app.ui2;

// Composable lambda singletons used by the screens
public abstract class ScreenLambdas {
    public static final h1.a_2 p2;
    public static final h1.a_2 p5;
    public static final h1.a_2 p8;
    public static final h1.a_2 p9;
    public static final h1.a_2 p10;
    public static final h1.a_2 p11;
    public static final h1.a_2 p12;
    public static final h1.a_2 p13;
    public static final h1.a_2 p14;
    public static final h1.a_2 p15;
    public static final h1.a_2 p18;
    public static final h1.a_2 p19;
    public static final h1.a_2 p24;
    public static final h1.a_2 p25;
    public static final h1.a_2 p28;
    public static final h1.a_2 p42;
    public static final h1.a_2 p43;
    public static final h1.a_2 p44;
    public static final h1.a_2 p45;
    public static final h1.a_2 p46;
    public static final h1.a_2 p50;

    static {
        p2 = new h1.a_2(-1528360714, SlotContent.lambda2, false);
        p5 = new h1.a_2(1279377658, SlotContent.lambda5, false);
        // Each field name matches the number of the lambda it wraps, for example p8 with lambda8
        // and p42 with lambda42. The numbers used are not contiguous.
        p8 = new h1.a_2(-387426723, ButtonContentLambda.lambda8, false);
        p9 = new h1.a_2(1333912128, ButtonContentLambda.lambda9, false);
        p10 = new h1.a_2(-882087254, SlotContent.lambda10, false);
        p11 = new h1.a_2(-619424821, ButtonContentLambda.lambda11, false);
        p12 = new h1.a_2(1011988518, SlotContent.lambda12, false);
        p13 = new h1.a_2(-1623062671, ButtonContentLambda.lambda13, false);
        p14 = new h1.a_2(-882773438, ButtonContentLambda.lambda14, false);
        p15 = new h1.a_2(-972446852, SlotContent.lambda15, false);
        p18 = new h1.a_2(430650281, SlotContent.lambda18, false);
        p19 = new h1.a_2(1931862100, SlotContent.lambda19, false);
        p24 = new h1.a_2(243612236, SlotContent.lambda24, false);
        p25 = new h1.a_2(-1077005655, SlotContent.lambda25, false);
        p28 = new h1.a_2(112754578, SlotContent.lambda28, false);
        p42 = new h1.a_2(-458162568, ButtonContentLambda.lambda42, false);
        p43 = new h1.a_2(-394068359, ButtonContentLambda.lambda43, false);
        p44 = new h1.a_2(-215474949, ButtonContentLambda.lambda44, false);
        p45 = new h1.a_2(296029785, SlotContent.lambda45, false);
        p46 = new h1.a_2(-1030977030, ButtonContentLambda.lambda46, false);
        p50 = new h1.a_2(-1083633195, SlotContent.lambda50, false);
    }
}
