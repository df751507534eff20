/*
 * Dispatches a composable lambda to one of many screen composables, picked by the int variant
 * fixed at construction. invoke casts its first argument to Composer. It hands that Composer, the
 * stored content callback and a constant changed-flags value run through updateChangedFlags to the
 * chosen screen, then returns Unit.INSTANCE. The targets live in several screen classes across the
 * app.ui, app.ui2 and screens packages. Instances share no state and remember nothing between
 * calls, so each invocation re-emits the chosen screen.
 */
package app.ui;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;

import app.ui2.CommentViewKt;
import app.ui2.PrivacyScreensKt;
import app.ui2.UserListScreens;
import app.ui2.WalletScreens;
import app.ui2.AppScreens;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableSwitch implements Function2 {
    public final int variant;
    /**
     * Passed unchanged as the only content argument to whichever screen the variant picks, so
     * every target must accept a single Function1.
     */
    public final /* synthetic */ Function1 content;

    /**
     * Parameter order is (flags, variant, content). Swapping the two ints at a call site silently
     * picks a different screen.
     */
    public /* synthetic */ ComposableSwitch(int flags, int variant, Function1 content) {
        this.variant = variant;
        this.content = content;
    }

    /**
     * The second argument holds the caller's changed bits and is never read. Every branch sends a
     * fixed constant instead.
     */
    @Override // Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // Several variants share a target. 6 to 8 call VisitorsSection, 10, 11, 16 and 17 call
        // ToolsScreen (the agency desk), 15 and 21 call incomingRequestScreen, and
        // 18 to 20 call ordersScreen. Any value outside 0 to 22 falls to default and renders
        // showExchange, the same as 22, so an unexpected variant never throws here.
        switch (this.variant) {
            // Variants 0 and 5 send 7 to updateChangedFlags, while every other case sends 1. Each
            // constant belongs to its call target, so keep it with the call when renumbering or
            // merging cases.
            case 0:
                UiLogger.ContentScreen(this.content, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(7));
                return Unit.INSTANCE;
            case 1:
                UserListScreens.blockedUsersContent(this.content, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 2:
                // Variant 2 is the only case that reaches PartnerScreensKt, and variant 12 the
                // only one that reaches SocialScreensKt. Renumbering them changes which screen
                // existing callers get.
                screens.PartnerScreensKt.showApplyOptions(this.content, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 3:
                AppScreens.LeaderboardScreen(this.content, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 4:
                app.ui2.PrivacyScreens.RestrictedUsersList(this.content, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 5:
                CommentViewKt.ReactionPicker(this.content, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(7));
                return Unit.INSTANCE;
            case 6:
                AppScreens.VisitorsSection(this.content, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 7:
                AppScreens.VisitorsSection(this.content, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 8:
                AppScreens.VisitorsSection(this.content, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 9:
                AppScreens.GameList(this.content, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 10:
                AppScreens.ToolsScreen(this.content, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 11:
                AppScreens.ToolsScreen(this.content, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 12:
                screens.SocialScreensKt.savedPostsList(this.content, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 13:
                app.ui2.MainScreens.StartScreen(this.content, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 14:
                AppScreens.PhoneVerificationScreen(this.content, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 15:
                screens.WalletRouteScreensKt.incomingRequestScreen(this.content, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 16:
                AppScreens.ToolsScreen(this.content, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 17:
                AppScreens.ToolsScreen(this.content, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 18:
                screens.WalletRouteScreensKt.ordersScreen(this.content, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 19:
                screens.WalletRouteScreensKt.ordersScreen(this.content, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 20:
                screens.WalletRouteScreensKt.ordersScreen(this.content, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 21:
                screens.WalletRouteScreensKt.incomingRequestScreen(this.content, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 22:
                screens.WalletRouteScreensKt.showExchange(this.content, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            // A new variant number needs its own case placed before this one. Otherwise it
            // silently shows the same screen as 22.
            default:
                screens.WalletRouteScreensKt.showExchange(this.content, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
