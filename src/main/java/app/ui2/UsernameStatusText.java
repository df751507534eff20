package app.ui2;

import androidx.compose.runtime.Composer;

// Variant 0 (the edit screen's username confirmation texts); the other variant is in
// src/pending/java/app/ui2/UsernameStatusText.java.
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
            case 0:
                // Skip recomposition when nothing changed and the composer allows skipping.
                if ((((Number) changed).intValue() & 3) == 2 && (composerImpl = composer3).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // Only a freqState value of exactly 1 uses capacityState's string. Any other
                    // number, including 0 or 2, shows the fixed label.
                    String text = ((Number) this.freqState.getValue()).intValue() == 1
                            ? "Change username to @" + (String) this.capacityState.getValue() + "?"
                            : "Last check";
                    v0.e6_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            composer3, 0, 0, 131070);
                }
                return kotlin.Unit.INSTANCE;
            // Variant 1 (the button over ViewersSheetAction kind 18 and VerifyLambdas.lambda1, declared nowhere) is in
            // src/pending/java/app/ui2/UsernameStatusText.java.
            default:
                throw new IllegalArgumentException("UsernameStatusText variant " + this.variant);
        }
    }
}
