package app.ui2;

import androidx.compose.runtime.internal.ComposableLambda;


/**
 * Shared composable holders, each pairing a fixed integer key with one content lambda. The keys
 * are all distinct.
 */
public abstract class ComposableLambdas {
    public static final ComposableLambda headerContent = new ComposableLambda(1165605998, SlotContent.authenticatorCodeLabel, false);
    public static final ComposableLambda actionContent = new ComposableLambda(-501935701, ActionButtons.backToSignInTextButton, false);
    public static final ComposableLambda cardContent = new ComposableLambda(1124038294, ActionButtons.continuePhoneButton, false);
    public static final ComposableLambda footerContent = new ComposableLambda(-1092959283, ButtonContentLambda.GoogleContinueButton, false);
    public static final ComposableLambda iconContent = new ComposableLambda(-1725063597, ButtonContentLambda.PhoneInsteadButton, false);
    public static final ComposableLambda labelContent = new ComposableLambda(1067019675, SlotContent.emailLabel, false);
    public static final ComposableLambda bannerContent = new ComposableLambda(-1009556929, SlotContent.passwordLabel, false);
    public static final ComposableLambda tabContent = new ComposableLambda(-1699856797, SlotContent.referralCodeLabel, false);
    public static final ComposableLambda sheetContent = new ComposableLambda(-1599015681, ButtonContentLambda.ForgotPasswordButton, false);
}
