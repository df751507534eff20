package com.talvovia.app2.room;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;

/**
 * No-argument action over a view model, a callback and a state.
 */
public final class RoomActionThunk implements Function0 {
    // Selects which lambda body this instance runs.
    public final int switching_field;
    public final RoomViewModel viewModel;
    public final Function0 callback;
    public final MutableState state;

    /**
     * The three-argument form always uses kind 2, which confirms clearing seats.
     */
    public RoomActionThunk(RoomViewModel roomViewModel, Function0 function0, MutableState mutableState) {
        this.switching_field = 2;
        this.viewModel = roomViewModel;
        this.callback = function0;
        this.state = mutableState;
    }

    /**
     * State comes first here, unlike in the other constructor. The trailing int picks kind 0 or 1,
     * and anything else falls through to seat clearing.
     */
    public RoomActionThunk(MutableState mutableState, RoomViewModel roomViewModel, Function0 actionCallback, int i) {
        this.switching_field = i;
        this.state = mutableState;
        this.viewModel = roomViewModel;
        this.callback = actionCallback;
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
