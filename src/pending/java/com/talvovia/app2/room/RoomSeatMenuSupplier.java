package com.talvovia.app2.room;

import com.talvovia.app2.data.PollSeat;

import callbacks.ActionCallback;

/**
 * Seat menu callback: kind 0 takes the seat, kind 1 leaves it and any other value clears it, each
 * with the same view model, seat and onAction.
 */
public final class RoomSeatMenuSupplier implements ActionCallback {

    // Selects which wrapped lambda body invoke runs.
    public final int kind;

    public final RoomViewModel viewModel;

    public final PollSeat seat;

    public final ActionCallback onAction;

    public RoomSeatMenuSupplier(RoomViewModel roomViewModel, PollSeat seat, ActionCallback onAction, int kind) {
        this.kind = kind;
        this.viewModel = roomViewModel;
        this.seat = seat;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return RoomToolsKt$SeatMenuSheet$2.takeSeat(this.viewModel, this.seat, this.onAction);
            case 1:
                return RoomToolsKt$SeatMenuSheet$2.leaveSeat(this.viewModel, this.seat, this.onAction);
            default:
                return RoomToolsKt$SeatMenuSheet$2.clearSeat(this.viewModel, this.seat, this.onAction);
        }
    }
}
