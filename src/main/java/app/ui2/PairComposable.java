/*
 * Forwards two actions and the caller's Composer to one of three composables picked by kind, then
 * returns Unit.
 */
package app.ui2;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Composable wrapper that passes two actions to a dialog or screen composable
public final class PairComposable implements Function2 {
    public final int kind;
    public final Function0 primaryAction;
    public final Function0 secondaryAction;
    
    public PairComposable(Function0 primaryAction, Function0 secondaryAction, int id, int kind) {
        this.kind = kind;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
    }
    
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Each branch passes its own fixed value through updateChangedFlags: 55 for
        // verificationDialog, 7 for deleteConfirmDialog and 1 for payoutScreen. The actions keep
        // their order, primary first.
        switch (kind) {
            case 0:
                StagePrivacyScreens.verificationDialog(primaryAction, secondaryAction, (Composer)composerArg, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(55));
                return Unit.INSTANCE;
            case 1:
                StagePrivacyScreens.deleteConfirmDialog(primaryAction, secondaryAction, (Composer)composerArg, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7));
                return Unit.INSTANCE;
            // Kind 2 and every other value outside 0 and 1, negative values included, go to
            // payoutScreen.
            default:
                screens.WalletRouteScreensKt.payoutScreen(primaryAction, secondaryAction, (Composer)composerArg, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
