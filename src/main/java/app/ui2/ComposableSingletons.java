/*
 * Holds one shared ComposableLambda for each label or button body, created once when the class is
 * first loaded. Every reader of a field therefore gets the same instance. Each body is taken from
 * ScreenContents or ActionButtonLambdas.
 */
package app.ui2;

import androidx.compose.runtime.internal.ComposableLambda;


/**
 * Abstract and holding only static state; callers read its fields directly.
 */
public abstract class ComposableSingletons {
    public static final ComposableLambda topicLabel;
    public static final ComposableLambda playButton;
    public static final ComposableLambda moreButton;
    public static final ComposableLambda saveCityButton;
    public static final ComposableLambda signOutOutlinedButton;
    public static final ComposableLambda emptyContent;
    public static final ComposableLambda countryLabel;
    public static final ComposableLambda searchLabel;
    public static final ComposableLambda signOutTextButton;
    public static final ComposableLambda signOutOtherDevicesButton;
    public static final ComposableLambda codeLabel;
    public static final ComposableLambda verifyButton;
    public static final ComposableLambda sendAgainButton;
    public static final ComposableLambda mobileLabel;
    public static final ComposableLambda placeholderLabel;

    static {
        ScreenContents screenContents = ScreenContents.topicLabel;
        // topicLabel and emptyContent go through a local copy first, which gives the same result
        // as reading the field inline.
        topicLabel = new h1.a_2(1913821646, screenContents, false);
        playButton = new h1.a_2(-1097247402, ActionButtonLambdas.playButton, false);
        moreButton = new h1.a_2(794502079, ActionButtonLambdas.moreButton, false);
        saveCityButton = new h1.a_2(-736384420, ActionButtonLambdas.saveCityButton, false);
        signOutOutlinedButton = new h1.a_2(533903624, ActionButtonLambdas.signOutOutlinedButton, false);
        ScreenContents screenContents2 = ScreenContents.emptyContent;
        emptyContent = new h1.a_2(271619754, screenContents2, false);
        countryLabel = new h1.a_2(1107397158, ScreenContents.countryLabel, false);
        searchLabel = new h1.a_2(1093725366, ScreenContents.searchLabel, false);
        signOutTextButton = new h1.a_2(1548351179, ActionButtonLambdas.signOutTextButton, false);
        signOutOtherDevicesButton = new h1.a_2(-1078897935, ActionButtonLambdas.signOutOtherDevicesButton, false);
        codeLabel = new h1.a_2(1155239235, ScreenContents.codeLabel, false);
        verifyButton = new h1.a_2(-203421751, ActionButtonLambdas.verifyButton, false);
        sendAgainButton = new h1.a_2(1409650567, ActionButtonLambdas.sendAgainButton, false);
        mobileLabel = new h1.a_2(1305070078, ScreenContents.mobileLabel, false);
        placeholderLabel = new h1.a_2(343444863, ScreenContents.placeholderLabel, false);
    }
}
