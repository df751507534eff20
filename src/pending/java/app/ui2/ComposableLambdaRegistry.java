/*
 * Twenty-seven static a_2 constants, all created once in a single static initializer and never
 * reassigned. Each one gets an int key matching the number in its field name, with minus standing
 * for a negative sign. It also gets a content value read from PaymentScreenContent,
 * TextLabelComposable or OrderComposables, then false. Callers read the fields directly;
 * ToggleSwitchComposable uses two of them.
 */
package app.ui2;

import h1.a_2;

public abstract class ComposableLambdaRegistry {
    public static final a_2 lambda$1659424223;
    public static final a_2 lambda$198051277;
    public static final a_2 lambda$1163614094;
    public static final a_2 lambda$minus1200227568;
    public static final a_2 lambda$1449846884;
    public static final a_2 lambda$1425468443;
    public static final a_2 lambda$minus580022436;
    public static final a_2 lambda$609148578;
    public static final a_2 lambda$80706155;
    public static final a_2 lambda$minus747090148;
    public static final a_2 lambda$913850161;
    public static final a_2 lambda$109659412;
    public static final a_2 lambda$286150315;
    public static final a_2 lambda$minus445745375;
    public static final a_2 lambda$408496413;
    public static final a_2 lambda$minus400991044;
    public static final a_2 lambda$1490137300;
    public static final a_2 lambda$882213249;
    public static final a_2 lambda$minus1686016304;
    public static final a_2 lambda$minus2051992939;
    public static final a_2 lambda$minus1985785333;
    public static final a_2 lambda$minus1452544125;
    public static final a_2 lambda$minus1213183009;
    public static final a_2 lambda$1292411425;
    public static final a_2 lambda$1330100819;
    public static final a_2 lambda$minus1128453416;
    public static final a_2 lambda$187430276;

    static {
        // A new entry needs a field declaration above and one assignment in this block, because
        // each static final field must be assigned exactly once here.
        lambda$1659424223 = new a_2(1659424223, PaymentScreenContent.content$1659424223, false);
        lambda$198051277 = new a_2(198051277, PaymentScreenContent.content$198051277, false);
        lambda$1163614094 = new a_2(1163614094, TextLabelComposable.content$1163614094, false);
        lambda$minus1200227568 = new a_2(-1200227568, TextLabelComposable.content$minus1200227568, false);
        lambda$1449846884 = new a_2(1449846884, TextLabelComposable.content$1449846884, false);
        lambda$1425468443 = new a_2(1425468443, TextLabelComposable.content$1425468443, false);
        lambda$minus580022436 = new a_2(-580022436, TextLabelComposable.content$minus580022436, false);
        // OrderComposables entries come from named fields, while the other two classes use
        // content$ fields whose suffix repeats the key.
        lambda$609148578 = new a_2(609148578, OrderComposables.signInInsteadButton, false);
        lambda$80706155 = new a_2(80706155, OrderComposables.openEmailButton, false);
        lambda$minus747090148 = new a_2(-747090148, OrderComposables.backButton, false);
        lambda$913850161 = new a_2(913850161, PaymentScreenContent.content$913850161, false);
        lambda$109659412 = new a_2(109659412, OrderComposables.usePhoneNumberButton, false);
        lambda$286150315 = new a_2(286150315, PaymentScreenContent.content$286150315, false);
        lambda$minus445745375 = new a_2(-445745375, OrderComposables.notNowButton, false);
        lambda$408496413 = new a_2(408496413, PaymentScreenContent.content$408496413, false);
        lambda$minus400991044 = new a_2(-400991044, PaymentScreenContent.content$minus400991044, false);
        lambda$1490137300 = new a_2(1490137300, OrderComposables.changeButton, false);
        lambda$882213249 = new a_2(882213249, OrderComposables.copyButton, false);
        lambda$minus1686016304 = new a_2(-1686016304, OrderComposables.savedThemButton, false);
        lambda$minus2051992939 = new a_2(-2051992939, PaymentScreenContent.content$minus2051992939, false);
        // ToggleSwitchComposable reads this one as the content for its default branch.
        lambda$minus1985785333 = new a_2(-1985785333, OrderComposables.cancelPaymentButton, false);
        lambda$minus1452544125 = new a_2(-1452544125, OrderComposables.copyReferenceButton, false);
        lambda$minus1213183009 = new a_2(-1213183009, OrderComposables.openAuthenticatorButton, false);
        lambda$1292411425 = new a_2(1292411425, TextLabelComposable.content$1292411425, false);
        // ToggleSwitchComposable reads this one as the content for classId 1.
        lambda$1330100819 = new a_2(1330100819, OrderComposables.cancelAuthButton, false);
        lambda$minus1128453416 = new a_2(-1128453416, TextLabelComposable.content$minus1128453416, false);
        lambda$187430276 = new a_2(187430276, TextLabelComposable.content$187430276, false);
    }
}
