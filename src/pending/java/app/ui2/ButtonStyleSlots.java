/*
 * Holds nine static values, each created once in the static initializer from a number, one entry
 * of WalletComposables or PaymentScreenContent, and false.
 */
package app.ui2;

public abstract class ButtonStyleSlots {
    public static final h1.a_2 destructiveButton;
    public static final h1.a_2 fabButton;
    public static final h1.a_2 ghostButton;
    public static final h1.a_2 iconButton;
    public static final h1.a_2 normalButton;
    public static final h1.a_2 outlineButton;
    public static final h1.a_2 primaryButton;
    public static final h1.a_2 secondaryButton;
    public static final h1.a_2 textButton;

    static {
        // First access to this class runs these lines, which also starts class initialization of
        // WalletComposables and PaymentScreenContent if not yet done. Field names don't follow the
        // entries: textButton takes reportPostLabel and primaryButton takes emptyStateContent;
        // keep each number with its entry when moving lines.
        textButton = new h1.a_2(1802529392, WalletComposables.reportPostLabel, false);
        primaryButton = new h1.a_2(-1759130577, PaymentScreenContent.emptyStateContent, false);
        secondaryButton = new h1.a_2(-1356786809, PaymentScreenContent.spacerContent, false);
        destructiveButton = new h1.a_2(2046791062, PaymentScreenContent.deleteDialogTitle, false);
        outlineButton = new h1.a_2(-1810156133, WalletComposables.deleteButton, false);
        ghostButton = new h1.a_2(-1617224932, WalletComposables.cancelOrderButton, false);
        iconButton = new h1.a_2(-980714890, WalletComposables.confirmOrderButton, false);
        fabButton = new h1.a_2(-647010187, PaymentScreenContent.deleteDialogBody, false);
        normalButton = new h1.a_2(-208990086, WalletComposables.orderDetailsContent, false);
    }
}
