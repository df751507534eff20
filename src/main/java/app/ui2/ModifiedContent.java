/*
 * Recomposition callback that replays WalletScreens.PulsingPlaceholder with the float, Modifier
 * and two ints captured at construction.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class ModifiedContent implements kotlin.jvm.functions.Function2 {
    public final float modifier;
    public final Modifier padding;
    public final int duration;
    public final int alpha;

    /**
     * Field names do not match the parameters. modifier holds the corner float, padding holds the
     * Modifier, duration holds the changed flags and alpha holds the defaults mask.
     */
    public ModifiedContent(float corner, int changed, int defaults, Modifier modifier) {
        this.padding = modifier;
        this.modifier = corner;
        this.duration = changed;
        this.alpha = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Only duration gets bit 0 set. alpha is passed through unchanged.
        int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.duration | 1);
        WalletScreens.PulsingPlaceholder(this.modifier, updateChangedFlags, this.alpha, composer, this.padding);
        return kotlin.Unit.INSTANCE;
    }
}
