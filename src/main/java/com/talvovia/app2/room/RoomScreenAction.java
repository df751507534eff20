/*
 * Binds a seat and a click handler into a no-argument callback for a seat cell. Mode 0 routes to
 * seatCellClick and any other mode to seatCellLongClick, and both get the same handler and seat.
 */
package com.talvovia.app2.room;

import com.talvovia.app2.data.PollSeat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class RoomScreenAction implements Function0 {
    public final int mode;
    public final Function1 onClick;
    public final PollSeat seat;

    public RoomScreenAction(Function1 onClick, PollSeat seat, int mode) {
        this.mode = mode;
        this.onClick = onClick;
        this.seat = seat;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The result of the RoomScreenKt helper is returned as is.
        switch (this.mode) {
            case 0:
                return RoomScreenKt.seatCellClick(this.onClick, this.seat);
            default:
                return RoomScreenKt.seatCellLongClick(this.onClick, this.seat);
        }
    }
}
