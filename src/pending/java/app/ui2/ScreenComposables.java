/*
 * Holds thirty shared ComposableLambda constants for wallet, order and payment screen parts. Each
 * is built once at class load from an int, a member of WalletComposables, OrderComposables or
 * PaymentScreenContent, and false. Callers read these static final fields, so every use gets the
 * same instance. The class is abstract, has no other members and cannot be instantiated directly.
 */
package app.ui2;

import lambdas.ComposableLambda;

public abstract class ScreenComposables {

    /**
     * Each wallet field wraps the WalletComposables member of the matching name; there are eight,
     * from walletTitle to walletHelp.
     */
    public static final ComposableLambda walletTitle = new ComposableLambda(659921897, WalletComposables.WalletTitle, false);

    /**
     * The eleven order fields wrap the OrderComposables members with matching names, and they are
     * declared mixed in among the wallet and payment fields.
     */
    public static final ComposableLambda orderTitle = new ComposableLambda(167200917, OrderComposables.OrderTitle, false);

    public static final ComposableLambda orderStatus = new ComposableLambda(-273557920, OrderComposables.OrderStatus, false);

    public static final ComposableLambda orderTotal = new ComposableLambda(-703216226, OrderComposables.OrderTotal, false);

    /**
     * The eleven payment fields wrap the PaymentScreenContent members of the same name.
     */
    public static final ComposableLambda paymentTitle = new ComposableLambda(-578060487, PaymentScreenContent.PaymentTitle, false);

    public static final ComposableLambda paymentAmount = new ComposableLambda(1358404168, PaymentScreenContent.PaymentAmount, false);

    public static final ComposableLambda orderDate = new ComposableLambda(1722036607, OrderComposables.OrderDate, false);

    public static final ComposableLambda orderItems = new ComposableLambda(837300800, OrderComposables.OrderItems, false);

    public static final ComposableLambda orderNote = new ComposableLambda(-47435007, OrderComposables.OrderNote, false);

    /**
     * Static fields initialize top to bottom when the class loads, so each field here is set
     * before code outside the class can read it.
     */
    public static final ComposableLambda walletBalance = new ComposableLambda(-932170814, WalletComposables.WalletBalance, false);

    public static final ComposableLambda paymentMethod = new ComposableLambda(1731612350, PaymentScreenContent.PaymentMethod, false);

    public static final ComposableLambda walletHistory = new ComposableLambda(-15003379, WalletComposables.WalletHistory, false);

    public static final ComposableLambda walletTopUp = new ComposableLambda(-1915529147, WalletComposables.WalletTopUp, false);

    public static final ComposableLambda walletWithdraw = new ComposableLambda(181116392, WalletComposables.WalletWithdraw, false);

    public static final ComposableLambda walletEmpty = new ComposableLambda(55019025, WalletComposables.WalletEmpty, false);

    /**
     * Each of the thirty ints in this class differs from all the others.
     */
    public static final ComposableLambda walletRetry = new ComposableLambda(-902331096, WalletComposables.WalletRetry, false);

    public static final ComposableLambda walletHelp = new ComposableLambda(1889537894, WalletComposables.WalletHelp, false);

    public static final ComposableLambda orderAction = new ComposableLambda(1736253959, OrderComposables.OrderAction, false);

    public static final ComposableLambda paymentNote = new ComposableLambda(-1968799127, PaymentScreenContent.PaymentNote, false);

    public static final ComposableLambda orderCancel = new ComposableLambda(1833105989, OrderComposables.OrderCancel, false);

    /**
     * The third argument is false for every field in this class.
     */
    public static final ComposableLambda orderConfirm = new ComposableLambda(-1796161319, OrderComposables.OrderConfirm, false);

    public static final ComposableLambda orderEmpty = new ComposableLambda(-222086690, OrderComposables.OrderEmpty, false);

    public static final ComposableLambda paymentConfirm = new ComposableLambda(515957711, PaymentScreenContent.PaymentConfirm, false);

    public static final ComposableLambda orderRetry = new ComposableLambda(1950703363, OrderComposables.OrderRetry, false);

    public static final ComposableLambda paymentCancel = new ComposableLambda(-1547816221, PaymentScreenContent.PaymentCancel, false);

    public static final ComposableLambda paymentBank = new ComposableLambda(-670001738, PaymentScreenContent.PaymentBank, false);

    public static final ComposableLambda paymentCard = new ComposableLambda(2036837196, PaymentScreenContent.PaymentCard, false);

    public static final ComposableLambda paymentWallet = new ComposableLambda(-380861205, PaymentScreenContent.PaymentWallet, false);

    public static final ComposableLambda paymentReceipt = new ComposableLambda(-921290711, PaymentScreenContent.PaymentReceipt, false);

    /**
     * paymentHelp ends the list; PaymentScreenContent supplies eleven fields, the same count as
     * OrderComposables and three more than WalletComposables.
     */
    public static final ComposableLambda paymentHelp = new ComposableLambda(955978184, PaymentScreenContent.PaymentHelp, false);
}
