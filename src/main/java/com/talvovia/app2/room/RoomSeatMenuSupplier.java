/*
 * Defers one of three seat actions on a PollSeat until the Function0 is invoked. Kind 0 takes the
 * seat, kind 1 leaves it and every other kind clears it. The view model, the seat and the onAction
 * callback are captured once at construction and passed unchanged to RoomToolsKt.
 */
package com.talvovia.app2.room;

import com.talvovia.app2.data.PollSeat;

import kotlin.jvm.functions.Function0;

public final class RoomSeatMenuSupplier implements Function0 {

    // Selects which wrapped lambda body invoke runs.
    public final int kind;

    public final RoomViewModel viewModel;

    public final PollSeat seat;

    public final Function0 onAction;

    public RoomSeatMenuSupplier(RoomViewModel roomViewModel, PollSeat seat, Function0 onAction, int kind) {
        this.kind = kind;
        this.viewModel = roomViewModel;
        this.seat = seat;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return RoomToolsKt.takeSeat(this.viewModel, this.seat, this.onAction);
            case 1:
                return RoomToolsKt.leaveSeat(this.viewModel, this.seat, this.onAction);
            default:
                return RoomToolsKt.clearSeat(this.viewModel, this.seat, this.onAction);
        }
    }
}
