package com.talvovia.app2.room;

import kotlin.jvm.functions.Function0;

/**
 * Zero-argument thunk over a view model and two actions; classId 0 calls bindRoomModel and any
 * other value calls bindRoomMessages, both with the same three arguments.
 */
public final class RoomScreenThunk implements a_2 {
    public final int classId;
    public final RoomViewModel viewModel;
    public final a_2 firstAction;
    public final a_2 secondAction;

    public RoomScreenThunk(RoomViewModel viewModel, a_2 firstAction, a_2 secondAction, int classId) {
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
