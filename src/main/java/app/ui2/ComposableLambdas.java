/*
 * Holds shared composable slot lambdas as static fields created once when the class loads. Each
 * field wraps one content function from SlotContent, ActionButtons or ButtonContentLambda,
 * together with its own fixed integer and false. Every caller reads the same instances, so none of
 * these lambdas is rebuilt per composition.
 */
package app.ui2;

import androidx.compose.runtime.internal.ComposableLambda;


public abstract class ComposableLambdas {
    public static final ComposableLambda headerContent = new h1.a_2(1165605998, SlotContent.authenticatorCodeLabel$lambda1, false);
    public static final ComposableLambda actionContent = new h1.a_2(-501935701, ActionButtons.backToSignInTextButton, false);
    public static final ComposableLambda cardContent = new h1.a_2(1124038294, ActionButtons.continuePhoneButton, false);
    public static final ComposableLambda footerContent = new h1.a_2(-1092959283, ButtonContentLambda.GoogleContinueButton, false);
    public static final ComposableLambda iconContent = new h1.a_2(-1725063597, ButtonContentLambda.PhoneInsteadButton, false);
    public static final ComposableLambda labelContent = new h1.a_2(1067019675, SlotContent.emailLabel$lambda4, false);
    public static final ComposableLambda bannerContent = new h1.a_2(-1009556929, SlotContent.passwordLabel$lambda6, false);
    public static final ComposableLambda tabContent = new h1.a_2(-1699856797, SlotContent.referralCodeLabel$lambda6, false);
    public static final ComposableLambda sheetContent = new h1.a_2(-1599015681, ButtonContentLambda.ForgotPasswordButton, false);
}
