/*
 * Compose restart lambda that re-renders one of two composables from captured arguments. Kinds 0
 * and 1 draw WalletScreens.GemIcon from a String and a size, and any other kind draws
 * WalletScreens.LiveBars from a size and a Modifier. The value field holds whichever object the
 * chosen kind needs.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class GemIconRestarter implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final float size;

    /**
     * Holds a String for kinds 0 and 1 and a Modifier otherwise. Because invoke casts by kind, a
     * String paired with kind 2 or more fails the Modifier cast.
     */
    public final Object value;

    public GemIconRestarter(String value, float size, int changed, int kind) {
        this.kind = kind;
        this.value = value;
        this.size = size;
    }

    @Override // functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                WalletScreens.GemIcon((String) this.value, this.size, composer, ComposeUtils.updateChangedFlags(55));
                return kotlin.Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                WalletScreens.GemIcon((String) this.value, this.size, composer2, ComposeUtils.updateChangedFlags(55));
                return kotlin.Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                WalletScreens.LiveBars(this.size, (Modifier) this.value, composer3, ComposeUtils.updateChangedFlags(7));
                return kotlin.Unit.INSTANCE;
        }
    }

    public GemIconRestarter(float size, Modifier modifier, int changed) {
        this.kind = 2;
        this.size = size;
        this.value = modifier;
    }
}
