/*
 * Holds one static h1.a_2 around PaymentScreenContent.INSTANCE, built once at class load.
 */
package app.ui2;

public abstract class ThemeSingletons {

    public static final h1.a_2 lambda = new h1.a_2(1046292614, PaymentScreenContent.INSTANCE, false);
}
