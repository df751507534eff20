package com.talvovia.app2.room;

import com.talvovia.app2.data.RoomInfo;

import kotlin.jvm.functions.Function0;

// Shared no-argument lambda for the host card; caseIndex picks the screen.
public final class RoomUiInfoThunk implements Function0 {
    public final int caseIndex;
    public final RoomInfo info;
    /**
     * Both screens receive the same ui and info. Only the handler differs.
     */
    public final RoomUi ui;

    public RoomUiInfoThunk(RoomUi roomUi, RoomInfo roomInfo, int caseIndex) {
        this.caseIndex = caseIndex;
        this.ui = roomUi;
        this.info = roomInfo;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return RoomScreenKt.onShowHostCard(this.ui, this.info);
        }
        // Any index except 0 (the video room's) runs the same handler on the RoomUi it was given.
        return RoomScreenKt.onShowHostCard(this.ui, this.info);
    }
}
