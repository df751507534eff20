package com.talvovia.app2.room;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * No-argument action that applies one of thirty handlers to a single captured state. kind is the
 * first constructor argument.
 */
public final class ToolsSheetAction implements Function0 {
    // Selects which lambda body this instance runs.
    public final int switching_field;
    public final MutableState state;

    public ToolsSheetAction(int kind, MutableState state) {
        this.switching_field = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Handlers from several screens share these numbers. Renumbering a case rebinds actions
        // across all of those screens.
        switch (this.switching_field) {
            // Cases 0 and 15 both hide a report sheet, but for different screens, so they are not
            // interchangeable.
            case 0:
                return RoomToolsMoreSheet5Kt.hideReportSheet(this.state);
            case 12:
                ToolsSheetHideClearConfirm.dismissConfirmClear(this.state);
                return Unit.INSTANCE;
            case 13:
                ToolsSheetHideEnd.dismissConfirmEnd(this.state);
                return Unit.INSTANCE;
            case 14:
                return UserCardSheet3Kt.showReportDialog(this.state);
            case 15:
                UserCardHideReport.dismissReport(this.state);
                return Unit.INSTANCE;
            case 16:
                VideoRoomBody6Kt.unblockCamera(this.state);
                return Unit.INSTANCE;
            case 20:
                return CallScreenKt.dismissConfirmEnd(this.state);
            case 21:
                return LiveBubbleKt.resetLiveRoom(this.state);
            case 22:
                return LiveBubbleKt.hideAskEnd(this.state);
            // Kinds 1-11, 17-19 and 23-29 go into bodies of the first commit's paged ToolsSheet,
            // video room, call screen and PK sheet that the tree holds inline or not at all; they
            // stay under src/pending (same path), word for word.
            default:
                throw new IllegalArgumentException("ToolsSheetAction kind " + this.switching_field);
        }
    }
}
