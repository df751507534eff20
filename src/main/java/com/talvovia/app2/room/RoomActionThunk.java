/*
 * Binds a room view model, a no-argument callback and a MutableState into one no-argument action.
 * Kind 0 handles hang-up confirmation, kind 1 a play click, and any other kind clearing seats. All
 * three handlers get the same three values in the same order.
 */
package com.talvovia.app2.room;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;

public final class RoomActionThunk implements Function0 {
    // Selects which lambda body this instance runs.
    public final int switching_field;
    public final RoomViewModel viewModel;
    public final Function0 callback;
    public final MutableState state;

    /**
     * Always kind 2, which reaches the default branch and confirmClearSeats.
     */
    public RoomActionThunk(RoomViewModel viewModel, Function0 callback, MutableState state) {
        this.switching_field = 2;
        this.viewModel = viewModel;
        this.callback = callback;
        this.state = state;
    }

    /**
     * Takes state first but stores it in the same field as the other constructor, so both
     * constructors give the same invoke behaviour for the same kind.
     */
    public RoomActionThunk(MutableState state, RoomViewModel viewModel, Function0 callback, int kind) {
        this.switching_field = kind;
        this.state = state;
        this.viewModel = viewModel;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.switching_field) {
            case 0:
                return CallScreenKt.hangUpConfirmed(this.viewModel, this.callback, this.state);
            case 1:
                return RoomToolsGridKt.onPlayClick(this.viewModel, this.callback, this.state);
            default:
                return RoomToolsKt.confirmClearSeats(this.viewModel, this.callback, this.state);
        }
    }
}
