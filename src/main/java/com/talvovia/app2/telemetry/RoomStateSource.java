/*
 * Bound to a RoomViewModel. Kind 0 returns the value currently held by getS(), cast to
 * RoomUiState. Any other kind leaves the room completely and returns Unit.
 */
package com.talvovia.app2.telemetry;

import com.talvovia.app2.room.RoomUiState;
import com.talvovia.app2.room.RoomViewModel;

public final class RoomStateSource implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final RoomViewModel viewModel;

    public RoomStateSource(RoomViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return (RoomUiState) this.viewModel.getS().getValue();
            default:
                this.viewModel.leaveRoomCompletely();
                return kotlin.Unit.INSTANCE;
        }
    }
}
