/*
 * Carries three callbacks and a changed mask for one of two composables, and runs that composable
 * when Compose calls invoke with a Composer and an Integer. Kind 0 renders
 * VideoStageKt.invokeInviteCard, and any other kind renders the sign-up screen from AuthScreens2.
 */
package com.talvovia.app2.room;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui2.AuthScreens2;

public final class VideoStageComposable implements Function2 {

    // Selects which wrapped composable body invoke runs.
    public final int kind;

    public final Function0 onMinimize;

    public final Function0 onLeave;

    public final Function0 onInvite;

    public final int changed;

    public VideoStageComposable(int changed, int kind, Function0 onMinimize, Function0 onLeave, Function0 onInvite) {
        this.kind = kind;
        this.onMinimize = onMinimize;
        this.onLeave = onLeave;
        this.onInvite = onInvite;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.kind) {
            case 0:
                Function0 actionCallback = this.onMinimize;
                // The incoming Integer is passed through unchanged as the flags argument.
                return VideoStageKt.invokeInviteCard(actionCallback, this.onLeave, this.onInvite, this.changed, (Composer) p0, ((Integer) p1).intValue());
            default:
                ((Integer) p1).intValue();
                // This branch ignores the incoming Integer and instead passes the stored mask,
                // with its lowest bit set, through Compose's updateChangedFlags. The three
                // callbacks are passed by position, whatever the target calls them.
                AuthScreens2.showSignUpScreen(this.onMinimize, this.onLeave, this.onInvite, (Composer) p0, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
