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
        // Values 0 to 12 come from the call, room, tools grid, more, tools and video sheets. 13 is
        // the call screen's back, which minimizes as 0 does, and 14 exits the room.
        switch (this.variant) {
            case 0:
                return CallScreenKt.minimizeCall(this.viewModel, this.action);
            case 2:
                return FluentSheetContentKt.startFluent(this.viewModel, this.action);
            case 3:
                return FluentSheetContentKt.stopFluent(this.viewModel, this.action);
            case 4:
                return ManageSheetContentKt.notifyFollowersAndDismiss(this.viewModel, this.action);
            case 5:
                return YouTubeSheetContentKt.stopYouTube(this.viewModel, this.action);
            case 6:
                return RoomToolsMoreSheet3Kt.endLiveAndDismiss(this.viewModel, this.action);
            case 7:
                return RoomToolsMoreSheet3Kt.followHostAndDismiss(this.viewModel, this.action);
            case 8:
                return RoomToolsMoreSheet3Kt.leaveSeatAndDismiss(this.viewModel, this.action);
            case 13:
                return CallScreenKt.minimizeCall(this.viewModel, this.action);
            // Kinds 1, 9-12 and 14 go into bodies of the first commit's RoomScreen, paged ToolsSheet
            // and video room that the tree doesn't hold as such; they stay under src/pending (same
            // path), word for word.
            default:
                throw new IllegalArgumentException("RoomViewModelSheetAction kind " + this.variant);
        }
    }
}
