/*
 * A Compose restart callback: given a Composer, it calls WalletRouteScreensKt.resellerSection
 * again with the two ints, the callback and the defaults it captured, so a recomposition repeats
 * the same call. The mode switch has two branches that make the identical call and return Unit.
 */
package app.ui2;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class LabeledComposable implements Function2 {
    public final int param1;
    public final int param2;
    public final Function1 onActionRequested;
    public final int changed;
    public final int defaults;
    public final int mode;

    public LabeledComposable(int param1, int param2, Function1 onActionRequested, int changed, int defaults, int mode) {
        this.mode = mode;
        this.param1 = param1;
        this.param2 = param2;
        this.onActionRequested = onActionRequested;
        this.changed = changed;
        this.defaults = defaults;
    }

    public Object invoke(Object composerArg, Object changedArg) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) composerArg;
                // The incoming changedArg is ignored; the stored changed value with bit 0 forced
                // on goes through updateChangedFlags, so every restart uses the same flags.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                screens.WalletRouteScreensKt.resellerSection(this.param1, this.param2, this.onActionRequested, composer, updatedFlags, this.defaults);
                break;
            default:
                Composer composer2 = (Composer) composerArg;
                int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                screens.WalletRouteScreensKt.resellerSection(this.param1, this.param2, this.onActionRequested, composer2, updatedFlags2, this.defaults);
                break;
        }
        return Unit.INSTANCE;
    }
}
