/*
 * Runs one of five handlers on the captured MutableState and returns its result. caseIndex 0 calls
 * moreSheetToggle, 1 to 3 call exitSheet, toolsSheet2 and toolsSheet, and any other value calls
 * VideoRoomKt.clearPendingLive.
 */
package com.talvovia.app2.room;


import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;

// Shared no-argument lambda over one state holder; caseIndex picks the body.
public final class RoomSourceThunk implements Function0 {
    public final int caseIndex;
    public final MutableState source;

    public RoomSourceThunk(int caseIndex, MutableState source) {
        this.caseIndex = caseIndex;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return RoomToolsKt.moreSheetToggle(this.source);
            case 1:
                return RoomToolsKt.exitSheet(this.source);
            case 2:
                return RoomToolsKt.toolsSheet2(this.source);
            case 3:
                return RoomToolsKt.toolsSheet(this.source);
            default:
                return VideoRoomKt.clearPendingLive(this.source);
        }
    }
}
