/*
 * Compose content that shows a one-line warning built from two amounts, each formatted with
 * AppComponentsKt.formatGroupedNumber.
 */
package app.ui2;

import androidx.compose.runtime.Composer;

public final class UndoConfirmContent implements kotlin.jvm.functions.Function2 {
    public final long first;

    public final long second;

    public UndoConfirmContent(long first, long second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        Composer composerImpl;
        // Skips only when the low two bits of changed equal 2 and the composer is skipping:
        // changed 2 may skip, while changed 3 or 0 always redraws.
        if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            String text = AppComponentsKt.formatGroupedNumber(this.first) + " Citrine → about " + AppComponentsKt.formatGroupedNumber(this.second) + " QP. This cannot be undone.";
            v0.e6_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        }
        return kotlin.Unit.INSTANCE;
    }
}
