/*
 * Adapts a Compose content call to the two-argument Function2 shape, which takes a Composer and a
 * changed-flags Integer and returns Unit. The stored kind picks the screen. Kinds 0 through 4 call
 * AuthScreens.LoginScreen with the stored content, while 5 and any other value call
 * screens.WalletRouteScreensKt.PackPurchaseScreen. Both constructors store the same three fields
 * and differ only in argument order.
 */
package app.ui2;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposeBlockLambda implements Function2 {
    /**
     * Selects the branch in invoke. It is never range-checked, so a kind above 5 or below 0
     * behaves like 5.
     */
    public final int kind;
    public final Function0 content;
    public final int changedFlags;

    public ComposeBlockLambda(int changedFlags, int kind, Function0 content) {
        this.kind = kind;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    public ComposeBlockLambda(int changedFlags, Function0 onAction, int onNativeSignIn, int kind) {
        this.kind = kind;
        this.changedFlags = changedFlags;
        this.content = onAction;
    }

    @Override
    public final Object invoke(Object onSwitchAccount, Object onLogout) {
        switch(this.kind) {
            case 0:
                ((Integer)onLogout).intValue();
                // Sets bit 0 on the stored flags before passing them through updateChangedFlags;
                // with changedFlags 4 the value given is updateChangedFlags(5).
                AuthScreens.LoginScreen(this.content, (Composer)onSwitchAccount, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 1:
                ((Integer)onLogout).intValue();
                AuthScreens.LoginScreen(this.content, (Composer)onSwitchAccount, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 2:
                ((Integer)onLogout).intValue();
                AuthScreens.LoginScreen(this.content, (Composer)onSwitchAccount, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 3:
                ((Integer)onLogout).intValue();
                AuthScreens.LoginScreen(this.content, (Composer)onSwitchAccount, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 4:
                ((Integer)onLogout).intValue();
                AuthScreens.LoginScreen(this.content, (Composer)onSwitchAccount, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 5:
                ((Integer)onLogout).intValue();
                // Here changedFlags goes in as a plain argument of the screen, and the flags slot
                // always gets updateChangedFlags(1).
                screens.WalletRouteScreensKt.PackPurchaseScreen(this.content, this.changedFlags, (Composer)onSwitchAccount, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                ((Integer)onLogout).intValue();
                screens.WalletRouteScreensKt.PackPurchaseScreen(this.content, this.changedFlags, (Composer)onSwitchAccount, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
