/*
 * Holds eight shared static wrappers, each built once at class load from a fixed int key, a
 * content lambda and false, so every screen that passes one reuses the same instance;
 * UpdateBannerContent, for example, passes lambda3 and lambda4 as its button content.
 */
package app.ui;

public abstract class ComposableSingletons {
    // The rest of the fields (ContentLambdas lambdas declared nowhere; RouteScreen, which AppContentLambda
    // routes to directly) wait in src/pending/java/app/ui/ComposableSingletons.java.

    public static final h1.a_2 lambda1 = new h1.a_2(-975516563, ContentLambdas.lambdaB, false);
    public static final h1.a_2 lambda3 = new h1.a_2(965263405, app.ui.ButtonContent.downloadButton, false);
    public static final h1.a_2 lambda4 = new h1.a_2(235763223, app.ui.ButtonContent.laterTextButton, false);
    public static final h1.a_2 lambda8 = new h1.a_2(1720218216, app.ui.ButtonContent.liveBadge, false);
    /**
     * Passed as the button content by PanelContent kind 0.
     */
    public static final h1.a_2 lambda15 = new h1.a_2(-1007831064, app.ui.ButtonContent.acceptButton, false);
    public static final h1.a_2 lambda16 = new h1.a_2(1956377143, app.ui.ButtonContent.declineButton, false);
    public static final h1.a_2 lambda18 = new h1.a_2(1121572350, app.ui.ButtonContent.doNowButton, false);
    public static final h1.a_2 lambda19 = new h1.a_2(-636822577, app.ui.ButtonContent.laterButton, false);
}
