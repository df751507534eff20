/*
 * A restart callback that Compose calls with a composer to redraw one styledText call with the
 * text, colours, modifier and default mask it was first given.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposableCall implements kotlin.jvm.functions.Function2 {
    public final int $$changed;
    public final int $$default;
    /**
     * Holds the background argument, while $c2 holds color; they reach styledText in that order.
     */
    public final long $c1;
    public final long $c2;
    public final Modifier $modifier;
    public final String $text;

    public ComposableCall(String text, long background, long color, Modifier modifier, int changed, int defaults) {
        this.$text = text;
        this.$c1 = background;
        this.$c2 = color;
        this.$modifier = modifier;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The passed changed value is only cast, so a null or non-Integer argument throws. Bit 0
        // is set in the stored flags before updateChangedFlags, so the restarted call is treated
        // as forced rather than skipped.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        WalletScreens.styledText(this.$text, this.$c1, this.$c2, this.$modifier, composer, changed, this.$$default);
        return kotlin.Unit.INSTANCE;
    }
}
