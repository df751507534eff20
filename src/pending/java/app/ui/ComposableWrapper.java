/*
 * Dispatches a composable lambda to a screen that takes both a content callback and a
 * zero-argument action, chosen by the variant. Variant 0 goes to UiLogger.ActionScreen, and every
 * other value goes to a WalletScreens function. The stored content and action are passed through
 * unchanged, along with the Composer and a constant flags value. Two constructors take content and
 * action in opposite orders but fill the same fields, so both build equivalent instances.
 */
package app.ui;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;

import app.ui2.WalletScreens;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableWrapper implements Function2 {
    /**
     * Selects the target in invoke. Negative values and anything above 16 all reach browseScreen.
     */
    public final int variant;
    public final /* synthetic */ Function0 action;
    public final /* synthetic */ Function1 content;

    /**
     * Order is (content, action, flags, variant). The overload at the bottom swaps the first two,
     * and the distinct Function1 and Function0 types keep the two overloads apart.
     */
    public /* synthetic */ ComposableWrapper(Function1 content, Function0 action, int flags, int variant) {
        this.variant = variant;
        this.content = content;
        this.action = action;
    }

    /**
     * Only the first argument is used, cast to Composer. The second one, the caller's changed
     * bits, is never read.
     */
    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                // Variant 0 passes 7 to updateChangedFlags and the default passes 49, while all others pass
                // 1. Keep these paired with their targets.
                UiLogger.ActionScreen(this.content, this.action, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(7));
                return Unit.INSTANCE;
            case 1:
                // Cases 1 to 3 share selectionScreen, 6 and 7 share detailScreen, and 8 to 10
                // share editorScreen. Cases 11 and 12 share confirmScreen, 13 and 14 share
                // historyScreen, and 15 and 16 share submitScreen. pickerScreen (4) and formScreen
                // (5) each have one case.
                WalletScreens.selectionScreen(this.content, this.action, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 2:
                WalletScreens.selectionScreen(this.content, this.action, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 3:
                WalletScreens.selectionScreen(this.content, this.action, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 4:
                WalletScreens.pickerScreen(this.content, this.action, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 5:
                WalletScreens.formScreen(this.content, this.action, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 6:
                WalletScreens.detailScreen(this.content, this.action, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 7:
                WalletScreens.detailScreen(this.content, this.action, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 8:
                WalletScreens.editorScreen(this.content, this.action, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 9:
                WalletScreens.editorScreen(this.content, this.action, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 10:
                WalletScreens.editorScreen(this.content, this.action, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 11:
                WalletScreens.confirmScreen(this.content, this.action, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 12:
                WalletScreens.confirmScreen(this.content, this.action, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 13:
                WalletScreens.historyScreen(this.content, this.action, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 14:
                WalletScreens.historyScreen(this.content, this.action, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 15:
                WalletScreens.submitScreen(this.content, this.action, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 16:
                WalletScreens.submitScreen(this.content, this.action, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            // Catches every value outside 0 to 16. A new variant needs its own case, or it will
            // open browseScreen with flags 49.
            default:
                WalletScreens.browseScreen(this.content, this.action, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(49));
                return Unit.INSTANCE;
        }
    }

    /**
     * Fills the same two fields as the first constructor, taking action before content.
     */
    public /* synthetic */ ComposableWrapper(Function0 action, Function1 content, int flags, int variant) {
        this.variant = variant;
        this.action = action;
        this.content = content;
    }
}
