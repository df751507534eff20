/*
 * Maps an integer kind to one screen function and passes that function the captured Function0 and
 * the Composer on each invoke. Several kinds share a target: 0 and 1 draw HelpScreen, 3 and 4
 * resellerDetail, 6 and 10 AgencyScreen, 7 and 8 hostEarnDetails, 12 and 13 VerificationScreen, 14
 * and 16 TermsScreen, 17 and 18 SubscriptionScreen, 19 and 20 bankDetailsScreen, and 21 and 23
 * showProfileSheet. Both fields are final, so one instance always draws the same screen.
 */
package app.ui2;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/**
 * Shared composable callback: {@code kind} picks which screen is drawn with the captured callback.
 */
public final class ComposableDispatch implements Function2 {

    /**
     * Read only in invoke; any value outside 0 to 23 falls through to InfoScreen instead of
     * failing.
     */
    public final int kind;

    /**
     * The single callback that every target screen receives, whichever kind is chosen.
     */
    public final Function0 content;

    /**
     * The arguments come in the order changed, kind, content, so swapping the two ints silently
     * selects a different screen.
     */
    public ComposableDispatch(int changed, int kind, Function0 content) {
        this.kind = kind;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        // invoke must be called with a Composer and an Integer, or these casts throw
        // ClassCastException.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (kind) {
            case 0:
                AppScreens.HelpScreen(this.content, composer, ComposeUtils.updateChangedFlags(1));
                break;
            case 1:
                AppScreens.HelpScreen(this.content, composer, ComposeUtils.updateChangedFlags(1));
                break;
            case 2:
                DialogScreens.showDismissDialog(this.content, composer, ComposeUtils.updateChangedFlags(1));
                break;
            case 3:
                AppScreens.resellerDetail(this.content, composer, ComposeUtils.updateChangedFlags(1));
                break;
            case 4:
                AppScreens.resellerDetail(this.content, composer, ComposeUtils.updateChangedFlags(1));
                break;
            case 5:
                // Kind 5 is one of four kinds, with 21, 22 and 23, that pass 7 rather than 1 to
                // updateChangedFlags.
                WalletScreens.retryPanel(this.content, composer, ComposeUtils.updateChangedFlags(7));
                break;
            case 6:
                AppScreens.AgencyScreen(this.content, composer, ComposeUtils.updateChangedFlags(1));
                break;
            case 7:
                WalletScreens.hostEarnDetails(this.content, composer, ComposeUtils.updateChangedFlags(1));
                break;
            case 8:
                WalletScreens.hostEarnDetails(this.content, composer, ComposeUtils.updateChangedFlags(1));
                break;
            case 9:
                WalletScreens.earnSummary(this.content, composer, ComposeUtils.updateChangedFlags(1));
                break;
            case 10:
                AppScreens.AgencyScreen(this.content, composer, ComposeUtils.updateChangedFlags(1));
                break;
            case 11:
                screens.WalletRouteScreensKt.showRedeemForm(this.content, composer, ComposeUtils.updateChangedFlags(1));
                break;
            case 12:
                screens.WalletRouteScreensKt.VerificationScreen(this.content, composer, ComposeUtils.updateChangedFlags(1));
                break;
            case 13:
                screens.WalletRouteScreensKt.VerificationScreen(this.content, composer, ComposeUtils.updateChangedFlags(1));
                break;
            case 14:
                AppScreens.TermsScreen(this.content, composer, ComposeUtils.updateChangedFlags(1));
                break;
            case 15:
                WalletScreens.phoneScreen(this.content, composer, ComposeUtils.updateChangedFlags(1));
                break;
            case 16:
                AppScreens.TermsScreen(this.content, composer, ComposeUtils.updateChangedFlags(1));
                break;
            case 17:
                screens.SettingsScreensKt.SubscriptionScreen(this.content, composer, ComposeUtils.updateChangedFlags(1));
                break;
            case 18:
                screens.SettingsScreensKt.SubscriptionScreen(this.content, composer, ComposeUtils.updateChangedFlags(1));
                break;
            case 19:
                screens.WalletRouteScreensKt.bankDetailsScreen(this.content, composer, ComposeUtils.updateChangedFlags(1));
                break;
            case 20:
                screens.WalletRouteScreensKt.bankDetailsScreen(this.content, composer, ComposeUtils.updateChangedFlags(1));
                break;
            case 21:
                AuthScreens2.showProfileSheet(this.content, composer, ComposeUtils.updateChangedFlags(7));
                break;
            case 22:
                AuthScreens2.showEmailEditor(this.content, composer, ComposeUtils.updateChangedFlags(7));
                break;
            case 23:
                AuthScreens2.showProfileSheet(this.content, composer, ComposeUtils.updateChangedFlags(7));
                break;
            // Reached for kind 24 and above and for negative kinds, so kind 30 and kind -1 both
            // draw InfoScreen.
            default:
                InfoScreens.InfoScreen(this.content, composer, ComposeUtils.updateChangedFlags(1));
                break;
        }
        // Returns Unit for every kind, so the caller gets no sign of which screen was drawn.
        return Unit.INSTANCE;
    }
}
