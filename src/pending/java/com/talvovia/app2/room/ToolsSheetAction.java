package com.talvovia.app2.room;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;

// The rest of com.talvovia.app2.room.ToolsSheetAction: its kinds 0, 12-16, 20-22 and the constructor
// are in the build (src/main/java, same path: the first commit's Cancel of the clear-seats question
// (ToolsSheetHideClearConfirm), Keep going of the end question (ToolsSheetHideEnd) and Cancel of the
// user card's report picker (UserCardHideReport), each its class's companion body; the More sheet
// report picker's Cancel (RoomToolsMoreSheet5), the user card's Report row (UserCardSheet3), the
// blocked-camera button (VideoRoomBody6), the call's hang-up question dismissed (CallBody), the
// "Resume live" prompt's and the bubble's "End live?" question dismissed (LiveBubble)). The other kinds
// below branch into bodies of the first commit's paged ToolsSheet, video room and PK sheet that the tree
// holds inline or not at all.

/**
 * No-argument action that applies one of thirty handlers to a single captured state. kind is the
 * first constructor argument.
 */
public final class ToolsSheetAction implements Function0 {
    // Selects which lambda body this instance runs.
    public final int switching_field;
    public final MutableState state;

    @Override
    public final Object invoke() {
        // Handlers from several screens share these numbers. Renumbering a case rebinds actions
        // across all of those screens.
        switch (this.switching_field) {
            case 1:
                return RoomToolsKt$ToolsSheet$2.goAnnounce(this.state);
            case 2:
                return RoomToolsKt$ToolsSheet$2.showConfirmEnd(this.state);
            case 3:
                return RoomToolsKt$ToolsSheet$2.goUsers(this.state);
            case 4:
                return RoomToolsKt$ToolsSheet$2.goGuard(this.state);
            case 5:
                return RoomToolsKt$ToolsSheet$2.goMain(this.state);
            case 6:
                return RoomToolsKt$ToolsSheet$2.goSeats(this.state);
            case 7:
                return RoomToolsKt$ToolsSheet$2.goVirtualSeats(this.state);
            case 8:
                return RoomToolsKt$ToolsSheet$2.goSlowMode(this.state);
            case 9:
                return RoomToolsKt$ToolsSheet$2.goTheme(this.state);
            case 10:
                return RoomToolsKt$ToolsSheet$2.goSeatShape(this.state);
            case 11:
                return RoomToolsKt$ToolsSheet$2.showConfirmFlag(this.state);
            case 17:
                return VideoRoomKt$VideoRoomBody$9.showLayoutSheet(this.state);
            case 18:
                return VideoRoomKt$VideoRoomBody$9.hideLayoutSheet(this.state);
            case 19:
                return VideoRoomKt$VideoRoomBody$9.hidePkSheet(this.state);
            case 23:
                return PkKt.hideFirstSheet(this.state);
            case 24:
                return PkKt.hideSecondSheet(this.state);
            case 25:
                return PkKt.hideThirdSheet(this.state);
            case 26:
                return RoomScreenKt.hideRoomSheet(this.state);
            case 27:
                return RoomToolsGridKt.youTubeView(this.state);
            case 28:
                return RoomToolsGridKt.youTubeViewBlock(this.state);
            // Reached for 29 and any other unmatched kind.
            default:
                return RoomToolsKt.userCardSheet(this.state);
        }
    }
}
