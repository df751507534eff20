package com.talvovia.app2.room;

import kotlin.jvm.functions.Function0;

/**
 * Each variant hands both the view model and the captured action to a single helper.
 */
public final class RoomViewModelSheetAction implements Function0 {
    // Selects which lambda body this instance runs.
    public final int variant;

    public final RoomViewModel viewModel;

    public final Function0 action;

    public RoomViewModelSheetAction(RoomViewModel viewModel, Function0 action, int variant) {
        this.variant = variant;

        this.viewModel = viewModel;

        this.action = action;
    }

    @Override
    public final Object invoke() {
        // Values 0 to 12 come from the call, room, tools grid, more, tools and video sheets. 13
        // ends the call and 14 exits the room.
        switch (this.variant) {
            case 0:
                return CallScreenKt$CallBody$8.hangUpAndDismiss(this.viewModel, this.action);
            case 1:
                return RoomScreenKt$RoomScreen$26.leaveAndDismiss(this.viewModel, this.action);
            case 2:
                return RoomToolsGridKt$FluentSheet$1.startFluent(this.viewModel, this.action);
            case 3:
                return RoomToolsGridKt$FluentSheet$1.stopFluent(this.viewModel, this.action);
            case 4:
                return RoomToolsGridKt$ManageSheet$2.saveManageSettings(this.viewModel, this.action);
            case 5:
                return RoomToolsGridKt$YouTubeSheet$1.stopYouTube(this.viewModel, this.action);
            case 6:
                return RoomToolsKt$MoreSheet$3.clearChatAndDismiss(this.viewModel, this.action);
            case 7:
                return RoomToolsKt$MoreSheet$3.reportAndDismiss(this.viewModel, this.action);
            case 8:
                return RoomToolsKt$MoreSheet$3.shareAndDismiss(this.viewModel, this.action);
            case 9:
                return RoomToolsKt$ToolsSheet$2.startMirrorAndDismiss(this.viewModel, this.action);
            case 10:
                return RoomToolsKt$ToolsSheet$2.stopMirrorAndDismiss(this.viewModel, this.action);
            case 11:
                return RoomToolsKt$ToolsSheet$2.openSeatsAndDismiss(this.viewModel, this.action);
            case 12:
                return VideoRoomKt$VideoRoomBody$9.closeFilterAndDismiss(this.viewModel, this.action);
            case 13:
                return CallScreenKt.endCallAndDismiss(this.viewModel, this.action);
            // Values 14 and above, and negatives, exit the room, so an unknown variant leaves the
            // room rather than failing.
            default:
                return RoomScreenKt.exitRoomAndDismiss(this.viewModel, this.action);
        }
    }
}
