/*
 * Holds twelve shared button content constants, each an a_2 built once at class load from a
 * different int, a ButtonContentLambda member and false. The class is abstract and has no members
 * besides these static final fields, so every caller reads the same instances and the class cannot
 * be instantiated directly.
 */
package app.ui2;

import h1.a_2;

public abstract class ThemeComposables {

    /**
     * Each field is named after the ButtonContentLambda member it wraps, here EmailSupportButton.
     */
    public static final a_2 emailSupportButton = new a_2(1407003623, ButtonContentLambda.EmailSupportButton, false);

    public static final a_2 deleteAccountButton = new a_2(-1483289276, ButtonContentLambda.DeleteAccountButton, false);

    public static final a_2 editPageButton = new a_2(-2035854011, ButtonContentLambda.EditPageButton, false);

    public static final a_2 runAdsButton = new a_2(885121799, ButtonContentLambda.RunAdsButton, false);

    public static final a_2 cancelButton = new a_2(1460786253, ButtonContentLambda.CancelButton, false);

    public static final a_2 callButton = new a_2(548161271, ButtonContentLambda.CallButton, false);

    public static final a_2 newAdButton = new a_2(-1033136354, ButtonContentLambda.NewAdButton, false);

    public static final a_2 createAdButton = new a_2(-2066971886, ButtonContentLambda.CreateAdButton, false);

    public static final a_2 advertisingGuidelinesButton = new a_2(1608471513, ButtonContentLambda.AdvertisingGuidelinesButton, false);

    public static final a_2 useLocationButton = new a_2(-940844891, ButtonContentLambda.UseLocationButton, false);

    public static final a_2 backButton = new a_2(-22003296, ButtonContentLambda.BackButton, false);

    public static final a_2 useLocationOutlinedButton = new a_2(1362876811, ButtonContentLambda.UseLocationOutlinedButton, false);
}
