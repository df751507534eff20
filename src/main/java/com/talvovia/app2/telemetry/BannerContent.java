/*
 * A Compose content lambda that draws one text item. invoke receives the Composer and uses the
 * kind fixed at construction to pick one composable. It passes that composable the stored text and
 * a fixed changed-flags value. Kinds 0 to 6 each map to a different composable, and every other
 * kind falls through to the history screen. The result is always Unit.
 */
package com.talvovia.app2.telemetry;

import androidx.compose.runtime.Composer;

import app.ui.BannerComposables;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.ui2.AdminScreens;
import app.ui2.WalletScreens;

public final class BannerContent implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final String text;

    public BannerContent(String text, int flags, int kind) {
        this.kind = kind;
        this.text = text;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        // The changed argument must be an Integer, or the cast throws. Its value is not passed on;
        // each branch passes its own constant through updateChangedFlags instead.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        switch (kind) {
            case 0:
                TelemetryScreens.renderSectionHeader(this.text, composer, RecomposeScopeImplKt.updateChangedFlags(7));
                break;
            case 1:
                BannerComposables.renderBanner(this.text, composer, RecomposeScopeImplKt.updateChangedFlags(49));
                break;
            case 2:
                AdminScreens.EmptyState(this.text, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 3:
                WalletScreens.StatusBadge2(this.text, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 4:
                WalletScreens.legalSection(this.text, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 5:
                WalletScreens.statusLabel(this.text, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 6:
                WalletScreens.StatusBadge(this.text, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            // Any kind outside 0 to 6, including negative ones, lands here.
            default:
                app.ui2.WalletEconScreensKt.showHistory(this.text, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
