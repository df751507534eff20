package app.ui2;

import androidx.compose.runtime.Composer;

// The rest of app.ui2.UsernameStatusText: its variant 0 (the edit screen's "Change username to @...?" / "Last check"
// texts) is in the build (src/main/java/app/ui2/UsernameStatusText.java); the variant below needs ViewersSheetAction
// kind 18 and VerifyLambdas.lambda1, declared nowhere.
/**
 * Composable body chosen by variant. Variant 0 shows a text line, and any other variant shows a
 * control. Both variants return the same unit value.
 */
public final class UsernameStatusText implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final androidx.compose.runtime.MutableState freqState;
    public final androidx.compose.runtime.MutableState capacityState;

    public UsernameStatusText(int variant, androidx.compose.runtime.MutableState freqState, androidx.compose.runtime.MutableState capacityState) {
        this.variant = variant;
        this.freqState = freqState;
        this.capacityState = capacityState;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer3 = (Composer) composer;
        Composer composerImpl;
        switch (this.variant) {
            // Case 0 (the edit screen's username confirmation texts) is in the build.
            default:
                // This is the same test on the low two bits of changed as in variant 0.
                if ((((Number) changed).intValue() & 3) == 2 && (composerImpl = composer3).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // The control is disabled while freqState holds true.
                    boolean enabled = !WalletScreens.getBooleanValue(this.freqState);
                    Composer cacheComposer = composer3;
                    // ViewersSheetAction (variant 18, over capacityState) is created only when rememberedValue()
                    // returns Composer.Companion.getEmpty(), and is then handed to updateRememberedValue. Otherwise the object rememberedValue()
                    // returned becomes the click action.
                    cacheComposer.startReplaceGroup(-305327842);
                    Object cached = cacheComposer.rememberedValue();
                    if (cached == Composer.Companion.getEmpty()) {
                        cached = new ViewersSheetAction(18, this.capacityState);
                        cacheComposer.updateRememberedValue(cached);
                    }
                    kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) cached;
                    cacheComposer.endReplaceGroup();
                    v0.z1_2.g(onClick, null, enabled, null, null, null, VerifyLambdas.lambda1, cacheComposer,
                            805306374, 506);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
