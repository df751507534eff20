/*
 * Adapts three composables to Compose's (Composer, changed) call. Kind 0 draws
 * VideoRoomKt.stageRail, kind 1 draws stageRailIcons, and any other kind draws
 * WalletScreens.showPinDialog. The two constructors fill the same fields with different meanings.
 * For the rails, state holds a RoomUiState, callback a Function1 and model the view model. For the
 * dialog, state holds the title, callback the hint and model the submit action. invoke casts each
 * field back according to kind, so a mismatch between kind and constructor throws
 * ClassCastException.
 */
package com.talvovia.app2.room;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;


import app.ui2.WalletScreens;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Composable lambdas for the video room stage rail and a dialog.
 */
public final class RoomComposeLambda2 implements Function2 {
    public final int kind;
    /**
     * Typed Object because for the dialog it holds the title String.
     */
    public final Object state;
    public final Function1 onEvent;
    /**
     * Holds a Function1 for kinds 0 and 1, and the hint String for the dialog.
     */
    public final Object callback;
    /**
     * Holds the view model for kinds 0 and 1, and the Function0 submit action for the dialog.
     */
    public final Object model;
    /**
     * Passed to every callee in second position; for the dialog it is the visible argument.
     */
    public final boolean flag;
    /**
     * Passed through unchanged to the rails; for the dialog, bit 0 is set and the value goes
     * through updateChangedFlags.
     */
    public final int flags;

    // kind = 0 : stageRail, kind = 1 : stageRailIcons
    public RoomComposeLambda2(RoomUiState state, boolean flag, Function1 onEvent,
                       Function1 callback, RoomViewModel model, int flags, int kindHint) {
        // kindHint is stored as is. Only 0 and 1 suit this constructor's field types, because any
        // larger value makes invoke cast the RoomUiState to String.
        this.kind = kindHint;
        this.state = state;
        this.flag = flag;
        this.onEvent = onEvent;
        this.callback = callback;
        this.model = model;
        this.flags = flags;
    }

    // kind = 2 : showPinDialog
    public RoomComposeLambda2(String title, boolean visible, String hint, Function0 onSubmit,
                       Function1 onDismiss, int flags) {
        // Fixed at 2 so that invoke reaches the dialog branch.
        this.kind = 2;
        this.state = title;
        this.flag = visible;
        // onDismiss is stored in onEvent, the only field typed Function1.
        this.onEvent = onDismiss;
        this.callback = hint;
        this.model = onSubmit;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0: {
                RoomUiState state = (RoomUiState) this.state;
                Function1 onEvent = this.onEvent;
                Function1 callback = (Function1) this.callback;
                RoomViewModel model = (RoomViewModel) this.model;
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                // Both flags and the caller's changed mask go through unmodified, and the
                // composable's return value is returned.
                return VideoRoomKt.stageRail(state, flag, onEvent, callback, model, flags, composer, changed);
            }
            case 1: {
                RoomUiState state = (RoomUiState) this.state;
                Function1 onEvent = this.onEvent;
                Function1 callback = (Function1) this.callback;
                RoomViewModel model = (RoomViewModel) this.model;
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                return VideoRoomKt.stageRailIcons(state, flag, onEvent, callback, model, flags, composer, changed);
            }
            // Reached by kind 2 and by any kind above 1.
            default: {
                String title = (String) state;
                String hint = (String) callback;
                Function0 onSubmit = (Function0) model;
                Function1 onDismiss = onEvent;
                // The caller's changed mask is not read in this branch; the dialog's mask is
                // derived from flags alone.
                Composer composer = (Composer) composerArg;
                // The dialog gets flags with bit 0 set through z0.d_2.c0, so 4 becomes 5, and this
                // branch then returns Unit.INSTANCE.
                WalletScreens.showPinDialog(title, flag, hint, onSubmit, onDismiss, composer,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
