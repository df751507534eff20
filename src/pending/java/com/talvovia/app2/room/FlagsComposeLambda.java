/*
 * A composable lambda that holds one int and dispatches on kind. Kind 0 calls
 * RoomToolsKt.healthBanner with flags and the caller's changed mask. Kinds 1 to 4 share one body
 * that calls BannerComposables.Render with flags after bit 0 is set and updateChangedFlags is
 * applied. Kind 5 and above share another body that calls WalletScreens.adCampaignScreen. Only
 * kind 0 returns the callee's result; all other kinds return Unit.INSTANCE.
 */
package com.talvovia.app2.room;

import androidx.compose.runtime.Composer;

import app.ui.BannerComposables;
import app.ui2.WalletScreens;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composable lambdas that capture a single int.
 */
public final class FlagsComposeLambda implements Function2 {
    public final int kind;
    public final int flags;

    public FlagsComposeLambda(int flags, int kind) {
        this.kind = kind;
        this.flags = flags;
    }

    /**
     * The middle argument is not stored, so this constructor behaves exactly like the two-argument
     * one.
     */
    public FlagsComposeLambda(int flags, int unused, int kind) {
        this.kind = kind;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (kind) {
            case 0:
                // Only this branch reads the caller's changed mask; every other branch ignores it.
                return RoomToolsKt.healthBanner(flags, (Composer) o, ((Integer) o1).intValue());
            case 1: {
                Composer c = (Composer) o;
                // Bit 0 is set before the call, so 0 becomes 1 and 2 becomes 3.
                BannerComposables.Render(c, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 2: {
                Composer c = (Composer) o;
                BannerComposables.Render(c, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 3: {
                Composer c = (Composer) o;
                BannerComposables.Render(c, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 4: {
                Composer c = (Composer) o;
                BannerComposables.Render(c, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 5: {
                Composer c = (Composer) o;
                // Here flags goes through unchanged as the first argument, and the last argument
                // is always updateChangedFlags(1), not derived from flags.
                WalletScreens.adCampaignScreen(flags, c,
                        RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 6: {
                Composer c = (Composer) o;
                WalletScreens.adCampaignScreen(flags, c,
                        RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            // Any kind above 6, as well as negative kinds, lands here.
            default: {
                Composer c = (Composer) o;
                WalletScreens.adCampaignScreen(flags, c,
                        RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
        }
    }
}
