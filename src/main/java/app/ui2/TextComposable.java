/*
 * Re-runs one of three WalletScreens text composables with the stored text and flags. Variant 0
 * calls showText, 1 calls MessageText, and any other value calls showLabel.
 */
package app.ui2;

import androidx.compose.runtime.Composer;



import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class TextComposable implements Function2 {
    public final int variant;
    public final String text;
    public final int $changed;

    public TextComposable(String text, int changed, int variant) {
        this.variant = variant;
        this.text = text;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        int changedFlags = ComposeUtils.updateChangedFlags(this.$changed | 1);
        switch (variant) {
            case 0:
                WalletScreens.showText(this.text, composer, changedFlags);
                return Unit.INSTANCE;
            case 1:
                WalletScreens.MessageText(this.text, composer, changedFlags);
                return Unit.INSTANCE;
            default:
                WalletScreens.showLabel(this.text, composer, changedFlags);
                return Unit.INSTANCE;
        }
    }
}
