/*
 * No-argument function that captures a RoomInfo and two MutableState holders. classId 0 hands them
 * to RoomScreenKt.onShowHostSheet and any other classId hands them to
 * VideoRoomKt.selectHostAndShowCard, and that call's result is returned.
 */
package com.talvovia.app2.room;

import com.talvovia.app2.data.RoomInfo;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;

public final class RoomInfoThunk implements Function0 {
    public final int classId;
    public final RoomInfo roomInfo;
    /**
     * firstState and secondState keep their order in both calls, so swapping them at construction
     * swaps them for the callee too.
     */
    public final MutableState firstState;
    public final MutableState secondState;

    public RoomInfoThunk(RoomInfo roomInfo, MutableState firstState, MutableState secondState, int classId) {
        this.classId = classId;
        this.roomInfo = roomInfo;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return RoomScreenKt.onShowHostSheet(this.roomInfo, this.firstState, this.secondState);
            default:
                return VideoRoomKt.selectHostAndShowCard(this.roomInfo, this.firstState, this.secondState);
        }
    }
}
