/*
 * Two distinct WalletScreens subclass instances held as shared static constants.
 */
package app.ui2;

public final class CommonStateObjects extends WalletScreens {
    public static final CommonStateObjects INSTANCE = new CommonStateObjects();
    public static final CommonStateObjects OTHER_INSTANCE = new CommonStateObjects();
}
