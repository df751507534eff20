/*
 * Builds three ComposableLambdaHolder constants once, during class initialization, each from a
 * fixed integer key, a content object from WalletComposables or ScreenContents, and false.
 */
package app.ui2;

import lambdas.ComposableLambdaHolder;

public abstract class ComposableLambdas4 {
    public static final ComposableLambdaHolder primaryLambda;
    public static final ComposableLambdaHolder secondaryLambda;
    public static final ComposableLambdaHolder tertiaryLambda;

    static {
        WalletComposables primaryContent = WalletComposables.PRIMARY_CONTENT;
        // Each of the three holders gets its own distinct literal key.
        primaryLambda = new ComposableLambdaHolder(-1904409482, primaryContent, false);
        ScreenContents secondaryContent = ScreenContents.SECONDARY_CONTENT;
        secondaryLambda = new ComposableLambdaHolder(973227827, secondaryContent, false);
        WalletComposables tertiaryContent = WalletComposables.TERTIARY_CONTENT;
        tertiaryLambda = new ComposableLambdaHolder(113526572, tertiaryContent, false);
    }
}
