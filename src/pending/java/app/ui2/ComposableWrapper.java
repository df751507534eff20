/*
 * Composable wrapper that calls WalletScreens.showDiscover with the two stored callbacks, the
 * current composer and flags derived from the captured $$changed value.
 */
package app.ui2;

import kotlin.Unit;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableWrapper implements Function2 {
    // selects the branch taken by invoke()
    public final int classId;
    public final int $$changed;
    public final Function1 $onProceed;
    public final Function1 $onShowSnackbar;

    public ComposableWrapper(Function1 function1, Function1 function12, int i, int i2) {
        this.classId = i2;
        this.$onProceed = function1;
        this.$onShowSnackbar = function12;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.classId) {
            case 0: {
                // Sets the low bit before calling updateChangedFlags; for example, a stored 6
                // becomes 7, and 1 stays 1.
                int flags = ComposeUtils.updateChangedFlags(this.$$changed | 1);
                WalletScreens.showDiscover(this.$onProceed, this.$onShowSnackbar, composer, flags);
                break;
            }
            // Same call as case 0, so classId does not change the output.
            default: {
                int flags = ComposeUtils.updateChangedFlags(this.$$changed | 1);
                WalletScreens.showDiscover(this.$onProceed, this.$onShowSnackbar, composer, flags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
