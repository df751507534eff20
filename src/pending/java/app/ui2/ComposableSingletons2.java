/*
 * Static fields, each holding one h1.a_2 built from an integer key, a content object from
 * ActionButtonLambdas, ScreenContents or WalletComposables, and false. All fields are set once,
 * top to bottom, when the class is first initialised, so every reader of a field gets the same
 * object each time.
 */
package app.ui2;

/**
 * Declared abstract with only static fields, so it is never instantiated and is used only through
 * those fields.
 */
public abstract class ComposableSingletons2 {

    /**
     * The key is the same number as in the field's name: lambda_n439470677 passes -439470677,
     * while lambda_1722162581 passes 1722162581.
     */
    public static final h1.a_2 lambda_n439470677 = new h1.a_2(-439470677, ActionButtonLambdas.content_n439470677, false);

    public static final h1.a_2 lambda_n1542215802 = new h1.a_2(-1542215802, ActionButtonLambdas.content_n1542215802, false);

    public static final h1.a_2 lambda_1722162581 = new h1.a_2(1722162581, ActionButtonLambdas.content_1722162581, false);

    /**
     * Each initializer reads a static field of another class, which initialises that class first
     * if it has not been initialised yet.
     */
    public static final h1.a_2 lambda_n25486950 = new h1.a_2(-25486950, ScreenContents.content_n25486950, false);

    public static final h1.a_2 lambda_1733098941 = new h1.a_2(1733098941, ScreenContents.content_1733098941, false);

    public static final h1.a_2 lambda_n1965408986 = new h1.a_2(-1965408986, ScreenContents.content_n1965408986, false);

    public static final h1.a_2 lambda_n1275581427 = new h1.a_2(-1275581427, ScreenContents.content_n1275581427, false);

    public static final h1.a_2 lambda_1125519004 = new h1.a_2(1125519004, ActionButtonLambdas.content_1125519004, false);

    /**
     * The only field whose content comes from WalletComposables.
     */
    public static final h1.a_2 lambda_n489864571 = new h1.a_2(-489864571, WalletComposables.content_n489864571, false);

    /**
     * Fields from ScreenContents and ActionButtonLambdas are interleaved, not grouped by source
     * class.
     */
    public static final h1.a_2 lambda_882835780 = new h1.a_2(882835780, ScreenContents.content_882835780, false);

    public static final h1.a_2 lambda_2107920668 = new h1.a_2(2107920668, ScreenContents.content_2107920668, false);

    public static final h1.a_2 lambda_n1959915944 = new h1.a_2(-1959915944, ActionButtonLambdas.content_n1959915944, false);

    public static final h1.a_2 lambda_791584130 = new h1.a_2(791584130, ScreenContents.content_791584130, false);

    public static final h1.a_2 lambda_557563775 = new h1.a_2(557563775, ActionButtonLambdas.content_557563775, false);

    public static final h1.a_2 lambda_219630028 = new h1.a_2(219630028, ActionButtonLambdas.content_219630028, false);

    public static final h1.a_2 lambda_917542287 = new h1.a_2(917542287, ActionButtonLambdas.content_917542287, false);

    public static final h1.a_2 lambda_n1711218926 = new h1.a_2(-1711218926, ActionButtonLambdas.content_n1711218926, false);

    public static final h1.a_2 lambda_2011219981 = new h1.a_2(2011219981, ActionButtonLambdas.content_2011219981, false);

    public static final h1.a_2 lambda_n1205670186 = new h1.a_2(-1205670186, ActionButtonLambdas.content_n1205670186, false);

    public static final h1.a_2 lambda_1026142719 = new h1.a_2(1026142719, ActionButtonLambdas.content_1026142719, false);

    public static final h1.a_2 lambda_n1562145552 = new h1.a_2(-1562145552, ActionButtonLambdas.content_n1562145552, false);

    public static final h1.a_2 lambda_1977332149 = new h1.a_2(1977332149, ActionButtonLambdas.content_1977332149, false);

    /**
     * Every third argument in this class is false.
     */
    public static final h1.a_2 lambda_n2064741204 = new h1.a_2(-2064741204, ScreenContents.content_n2064741204, false);

    public static final h1.a_2 lambda_n764150121 = new h1.a_2(-764150121, ActionButtonLambdas.content_n764150121, false);

    public static final h1.a_2 lambda_n1429599681 = new h1.a_2(-1429599681, ActionButtonLambdas.content_n1429599681, false);

    public static final h1.a_2 lambda_n776849471 = new h1.a_2(-776849471, ActionButtonLambdas.content_n776849471, false);

    public static final h1.a_2 lambda_n118806108 = new h1.a_2(-118806108, ScreenContents.content_n118806108, false);

    /**
     * Each of the 28 keys in this class differs from all the others.
     */
    public static final h1.a_2 lambda_n1655505668 = new h1.a_2(-1655505668, ActionButtonLambdas.content_n1655505668, false);
}
