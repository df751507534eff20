/*
 * Forwards a label, an action and the caller's Composer to a screen composable picked by kind.
 * Going by the casts, invoke's first argument is the Composer whatever its parameter name says.
 */
package app.ui2;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Composable wrapper that passes a label and an action to a screen composable
public final class SectionComposable implements Function2 {
    public final int kind;
    public final String label;
    public final Function0 action;
    
    public SectionComposable(String label, Function0 action, int id, int kind) {
        this.kind = kind;
        this.label = label;
        this.action = action;
    }
    
    @Override
    public final Object invoke(Object onStageEnd, Object stageName) {
        switch (kind) {
            // Kinds 0 and 1 make the same applyScreen call with the same flag value 1, so both
            // kinds give the same result.
            case 0:
                screens.PartnerScreensKt.applyScreen(label, action, (Composer)onStageEnd, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 1:
                screens.PartnerScreensKt.applyScreen(label, action, (Composer)onStageEnd, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 2:
                WalletScreens.showSheet(label, action, (Composer)onStageEnd, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49));
                return Unit.INSTANCE;
            // Kind 2 goes to showSheet, and kind 3 or any other value goes to showLegalScreen.
            // Both of those pass 49 through updateChangedFlags.
            default:
                AuthScreens2.showLegalScreen(label, action, (Composer)onStageEnd, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49));
                return Unit.INSTANCE;
        }
    }
}
