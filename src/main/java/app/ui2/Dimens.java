/*
 * Holds one shared elevation value, set to 1 when the class initialises.
 */
package app.ui2;

public abstract class Dimens {
    public static final float ELEVATION;

    static {
        ELEVATION = 1;
    }
}
