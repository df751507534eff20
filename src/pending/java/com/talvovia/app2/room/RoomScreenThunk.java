/*
 * No-argument function bound to a RoomViewModel and two actions. Invoking it passes all three, in
 * that order, to RoomScreenKt.bindRoomModel for classId 0 or RoomScreenKt.bindRoomMessages for any
 * other classId, and returns that call's result.
 */
package com.talvovia.app2.room;

import kotlin.jvm.functions.Function0;

public final class RoomScreenThunk implements Function0 {
    public final int classId;
    public final RoomViewModel viewModel;
    public final Function0 firstAction;
    public final Function0 secondAction;

    public RoomScreenThunk(RoomViewModel viewModel, Function0 firstAction, Function0 secondAction, int classId) {
        this.classId = classId;
        this.viewModel = viewModel;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return RoomScreenKt.bindRoomModel(this.viewModel, this.firstAction, this.secondAction);
            default:
                return RoomScreenKt.bindRoomMessages(this.viewModel, this.firstAction, this.secondAction);
        }
    }
}
