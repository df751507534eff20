package app.ui2;

import lambdas.ComposableLambda;

/**
 * Static button content lambdas, each built once when the class loads, so every screen using a
 * button shares one instance. The class is abstract only so it can't be instantiated.
 */
public abstract class ThemeComposables {

    /**
     * Each entry pairs its own integer with a ButtonContentLambda content, and all of them pass
     * false.
     */
    public static final ComposableLambda emailSupportButton = new ComposableLambda(1407003623, ButtonContentLambda.EmailSupportButton, false);

    public static final ComposableLambda deleteAccountButton = new ComposableLambda(-1483289276, ButtonContentLambda.DeleteAccountButton, false);

    public static final ComposableLambda editPageButton = new ComposableLambda(-2035854011, ButtonContentLambda.EditPageButton, false);

    public static final ComposableLambda runAdsButton = new ComposableLambda(885121799, ButtonContentLambda.RunAdsButton, false);

    public static final ComposableLambda cancelButton = new ComposableLambda(1460786253, ButtonContentLambda.CancelButton, false);

    public static final ComposableLambda callButton = new ComposableLambda(548161271, ButtonContentLambda.CallButton, false);

    public static final ComposableLambda newAdButton = new ComposableLambda(-1033136354, ButtonContentLambda.NewAdButton, false);

    public static final ComposableLambda createAdButton = new ComposableLambda(-2066971886, ButtonContentLambda.CreateAdButton, false);

    public static final ComposableLambda advertisingGuidelinesButton = new ComposableLambda(1608471513, ButtonContentLambda.AdvertisingGuidelinesButton, false);

    /**
     * The plain and outlined location buttons are separate entries with their own content.
     */
    public static final ComposableLambda useLocationButton = new ComposableLambda(-940844891, ButtonContentLambda.UseLocationButton, false);

    public static final ComposableLambda backButton = new ComposableLambda(-22003296, ButtonContentLambda.BackButton, false);

    public static final ComposableLambda useLocationOutlinedButton = new ComposableLambda(1362876811, ButtonContentLambda.UseLocationOutlinedButton, false);
}
