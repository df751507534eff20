/*
 * No-argument function bound to one RoomUi. Invoking it passes that RoomUi to one of thirty
 * RoomToolsKt functions chosen by classId, and returns what that function returns. Cases 0 to 28
 * each name their own function, and every other classId, negative ones included, goes to
 * clearTool.
 */
package com.talvovia.app2.room;

import kotlin.jvm.functions.Function0;

public final class RoomUiThunk implements Function0 {
    public final int classId;
    /**
     * roomUi is the only argument any callee receives, and classId alone decides which callee
     * runs.
     */
    public final RoomUi roomUi;

    /**
     * No range check is made on classId. A value such as 29 or -1 is accepted and later routes to
     * clearTool.
     */
    public RoomUiThunk(RoomUi roomUi, int classId) {
        this.classId = classId;
        this.roomUi = roomUi;
    }

    @Override
    public final Object invoke() {
        // Each case returns at once, so there is no fall-through. For example, classId 12 calls
        // roomSheetOpen, 13 calls toggleRoomSheet and 24 calls runRoomSheetStep233.
        switch (this.classId) {
            case 0:
                return RoomToolsKt.roomOptionBarsRoomUi120(this.roomUi);
            case 1:
                return RoomToolsKt.roomOptionBars(this.roomUi);
            case 2:
                return RoomToolsKt.roomOptionBarsRoomUi122(this.roomUi);
            case 3:
                return RoomToolsKt.roomSheets(this.roomUi);
            case 4:
                return RoomToolsKt.roomSheetsRoomUi126(this.roomUi);
            case 5:
                return RoomToolsKt.roomSheetsRoomUi127(this.roomUi);
            case 6:
                return RoomToolsKt.roomSheetActionAlt(this.roomUi);
            case 7:
                return RoomToolsKt.roomSheetsRoomUi155(this.roomUi);
            case 8:
                return RoomToolsKt.roomSheetAction(this.roomUi);
            case 9:
                return RoomToolsKt.roomSheetsRoomUi163(this.roomUi);
            case 10:
                return RoomToolsKt.openRoomSheet(this.roomUi);
            case 11:
                return RoomToolsKt.closeRoomSheet(this.roomUi);
            case 12:
                return RoomToolsKt.roomSheetOpen(this.roomUi);
            case 13:
                return RoomToolsKt.toggleRoomSheet(this.roomUi);
            case 14:
                return RoomToolsKt.roomSheetsRoomUi189(this.roomUi);
            case 15:
                return RoomToolsKt.roomSheetHeader(this.roomUi);
            case 16:
                return RoomToolsKt.confirmRoomSheet(this.roomUi);
            case 17:
                return RoomToolsKt.roomSheetsRoomUi195(this.roomUi);
            case 18:
                return RoomToolsKt.roomSheetsRoomUiAlt(this.roomUi);
            case 19:
                return RoomToolsKt.roomSheetBody(this.roomUi);
            case 20:
                return RoomToolsKt.roomSheetsOpenUi(this.roomUi);
            case 21:
                return RoomToolsKt.roomSheetsRoomUi203(this.roomUi);
            case 22:
                return RoomToolsKt.roomSheetFooter(this.roomUi);
            case 23:
                return RoomToolsKt.roomSheetsRoomUi207(this.roomUi);
            case 24:
                return RoomToolsKt.runRoomSheetStep233(this.roomUi);
            case 25:
                return RoomToolsKt.runRoomSheetStep238(this.roomUi);
            case 26:
                return RoomToolsKt.roomSheetsRoomUi241(this.roomUi);
            case 27:
                return RoomToolsKt.roomSheetsRoomUi252(this.roomUi);
            case 28:
                return RoomToolsKt.runRoomSheetStep163(this.roomUi);
            // Only classId values outside 0 to 28 reach clearTool, so adding a case 29 would take
            // that value away from clearTool.
            default:
                return RoomToolsKt.clearTool(this.roomUi);
        }
    }
}
