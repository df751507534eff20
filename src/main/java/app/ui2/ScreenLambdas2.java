/*
 * Creates four shared static h1.a_2 values once, when the class is initialized. Each is built from
 * its own int key, a content object taken from WalletComposables or ScreenContents, and false.
 */
package app.ui2;

public abstract class ScreenLambdas2 {

public static final h1.a_2 DefaultContent;
public static final h1.a_2 ItemContent;
public static final h1.a_2 HeaderContent;
public static final h1.a_2 FooterContent;
    static {
        kotlin.jvm.functions.Function3 premiumNotice = WalletComposables.premiumNotice;
        // Reading WalletComposables.premiumNotice here initializes that class first if needed; the
        // same holds for ScreenContents below.
        DefaultContent = new h1.a_2(1188234184, premiumNotice, false);
        ScreenContents closeButton = ScreenContents.closeButton;
        ItemContent = new h1.a_2(-1603590258,closeButton, false);
        ScreenContents closeButtonAlt = ScreenContents.closeButtonAlt;
        HeaderContent = new h1.a_2(-1536660144, closeButtonAlt, false);
        ScreenContents pinLabel = ScreenContents.pinLabel;
        FooterContent = new h1.a_2(491353224, pinLabel, false);
    }
}
