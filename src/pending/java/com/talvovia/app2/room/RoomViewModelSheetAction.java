package com.talvovia.app2.room;

import kotlin.jvm.functions.Function0;

// The rest of com.talvovia.app2.room.RoomViewModelSheetAction: its kinds 0, 2-8, 13
// are in the build (src/main/java, same path: the call screen's Minimize (CallBody$8's one (vm, onExit)
// body) and back (CallBody's own one, the same body), the Fluent sheet's two rows, Manage's "Notify my
// followers", the YouTube sheet's "Stop for everyone" and the More sheet's three rows that act and close
// (RoomToolsMoreSheet3: End this live, Follow host, Leave my seat), each its host's only body with those
// captures; the names below were not theirs). The kinds below branch into the first commit's
// RoomScreen$26, paged ToolsSheet and VideoRoomBody$9 bodies that the tree doesn't hold as such
// (RoomScreen's leave fits kind 1 and the default alike).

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
            case 1:
                return RoomScreenKt$RoomScreen$26.leaveAndDismiss(this.viewModel, this.action);
            case 9:
                return RoomToolsKt$ToolsSheet$2.startMirrorAndDismiss(this.viewModel, this.action);
            case 10:
                return RoomToolsKt$ToolsSheet$2.stopMirrorAndDismiss(this.viewModel, this.action);
            case 11:
                return RoomToolsKt$ToolsSheet$2.openSeatsAndDismiss(this.viewModel, this.action);
            case 12:
                return VideoRoomKt$VideoRoomBody$9.closeFilterAndDismiss(this.viewModel, this.action);
            // Values 14 and above, and negatives, exit the room, so an unknown variant leaves the
            // room rather than failing.
            default:
                return RoomScreenKt.exitRoomAndDismiss(this.viewModel, this.action);
        }
    }
}
