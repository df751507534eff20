/*
 * Composable body that calls WalletScreens.showToggle again with the value, callback and enabled
 * flag captured when it was built.
 */
package app.ui2;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class FlagToggleWrapper implements kotlin.jvm.functions.Function2 {
    public final boolean $value;
    public final Function1 $onCheckedChange;
    public final boolean $enabled;
    public final int $title;
    public final int $textColor;

    public FlagToggleWrapper(boolean value, Function1 onCheckedChange, boolean enabled, int changed, int defaults) {
        this.$value = value;
        this.$onCheckedChange = onCheckedChange;
        this.$enabled = enabled;
        // The constructor's changed and defaults masks are stored in $title and $textColor, and
        // invoke passes them back in those same two roles.
        this.$title = changed;
        this.$textColor = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The incoming changed argument is ignored; the stored mask gets its lowest bit set before
        // updateChangedFlags, while the defaults mask is passed unchanged.
        WalletScreens.showToggle(this.$value, this.$onCheckedChange, this.$enabled, composer, RecomposeScopeImplKt.updateChangedFlags(this.$title | 1), this.$textColor);
        return kotlin.Unit.INSTANCE;
    }
}
