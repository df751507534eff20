package app.ui2;

/**
 * Color constants, each built once at class load. The getters return fields whose names differ
 * from theirs. For example, getWhite returns Blue, getBlack returns Teal and getAmber returns
 * blueValue. Editing a field therefore changes whichever getter returns it.
 */
public abstract class AppColors {
    public static final long Blue = s1.p0_2.d(4286387067L);
    public static final long Teal = s1.p0_2.d(4283042376L);
    public static final long Red = s1.p0_2.d(4294174451L);
    public static final long Green = s1.p0_2.d(4289387776L);
    public static final long leafGreen = s1.p0_2.d(4286367744L);
    public static final long paleGreen = s1.p0_2.d(4293851094L);
    public static final long redValue = s1.p0_2.d(4279897886L);
    public static final long grayValue = s1.p0_2.d(4282199874L);
    public static final long violetValue = s1.p0_2.d(4285226608L);
    public static final long amberValue = s1.p0_2.d(4289174956L);
    public static final long greenValue = s1.p0_2.d(4293386729L);
    public static final long paleLavender = s1.p0_2.d(4294440184L);
    public static final long pureWhite = s1.p0_2.d(4294967295L);
    public static final long pinkValue = s1.p0_2.d(4294176500L);
    public static final long blueValue = s1.p0_2.d(4292423756L);
    public static final long orangeValue = s1.p0_2.d(4280257100L);
    public static final long tealValue = s1.p0_2.d(4294099278L);
    /**
     * Built from the same literal as Blue.
     */
    public static final long accentPlum = s1.p0_2.d(4286387067L);
    public static final long amberYellow = s1.p0_2.d(4292913152L);
    public static final long successGreen = s1.p0_2.d(4279673674L);
    public static final long deepBlack = s1.p0_2.d(4279372310L);
    public static final long deepPlum = s1.p0_2.d(4279963680L);

    public static final long getAmber() {
        return blueValue;
    }

    public static final long getBlack() {
        return Teal;
    }

    public static final long getBlue() {
        return tealValue;
    }

    public static final long getGray() {
        return greenValue;
    }

    public static final long getGreen() {
        return redValue;
    }

    public static final long getIndigo() {
        return Green;
    }

    public static final long getOrange() {
        return violetValue;
    }

    public static final long getPink() {
        return pinkValue;
    }

    public static final long getRed() {
        return amberValue;
    }

    public static final long getTeal() {
        return grayValue;
    }

    public static final long getViolet() {
        return orangeValue;
    }

    public static final long getWhite() {
        return Blue;
    }
}
