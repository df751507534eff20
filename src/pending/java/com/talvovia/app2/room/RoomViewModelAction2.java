package com.talvovia.app2.room;

import kotlin.jvm.functions.Function0;

// The rest of com.talvovia.app2.room.RoomViewModelAction2: its kinds 0, 22 and 23 and the constructor
// are in the build (src/main/java, same path: the call screen's Flip, CallBody$8's one view-model-only
// body, and the More sheet's Live sound and Gift sound rows, RoomToolsMoreSheet3's two view-model-only
// bodies; the names below were not theirs). The kinds below branch into the first commit's
// RoomScreen$26, paged ToolsSheet and VideoRoomBody$9 bodies, which the tree doesn't hold as such.

/**
 * Thirty actions share this class. Each takes only the view model, so the variant number is the
 * whole identity of the action.
 */
public final class RoomViewModelAction2 implements Function0 {
    // Selects which lambda body this instance runs.
    public final int variant;

    public final RoomViewModel viewModel;

    @Override
    public final Object invoke() {
        // Variant 0 ends the call and 1 to 21 are room screen actions. Values 22 to 26 belong to
        // the more and tools sheets, and 27 and 28 switch camera and toggle beauty.
        switch (this.variant) {
            case 1:
                return RoomScreenKt$RoomScreen$26.leaveRoom(this.viewModel);
            case 2:
                return RoomScreenKt$RoomScreen$26.minimizeRoom(this.viewModel);
            case 3:
                return RoomScreenKt$RoomScreen$26.refreshRoom(this.viewModel);
            case 4:
                return RoomScreenKt$RoomScreen$26.reconnectRoom(this.viewModel);
            case 5:
                return RoomScreenKt$RoomScreen$26.dismissError(this.viewModel);
            case 6:
                return RoomScreenKt$RoomScreen$26.dismissNotice(this.viewModel);
            case 7:
                return RoomScreenKt$RoomScreen$26.acceptInvite(this.viewModel);
            case 8:
                return RoomScreenKt$RoomScreen$26.declineInvite(this.viewModel);
            case 9:
                return RoomScreenKt$RoomScreen$26.acceptSeatRequest(this.viewModel);
            case 10:
                return RoomScreenKt$RoomScreen$26.declineSeatRequest(this.viewModel);
            case 11:
                return RoomScreenKt$RoomScreen$26.followHost(this.viewModel);
            case 12:
                return RoomScreenKt$RoomScreen$26.unfollowHost(this.viewModel);
            case 13:
                return RoomScreenKt$RoomScreen$26.openGiftPanel(this.viewModel);
            case 14:
                return RoomScreenKt$RoomScreen$26.closeGiftPanel(this.viewModel);
            case 15:
                return RoomScreenKt$RoomScreen$26.openChatInput(this.viewModel);
            case 16:
                return RoomScreenKt$RoomScreen$26.closeChatInput(this.viewModel);
            case 17:
                return RoomScreenKt$RoomScreen$26.shareRoom(this.viewModel);
            case 18:
                return RoomScreenKt$RoomScreen$26.reportRoom(this.viewModel);
            case 19:
                return RoomScreenKt$RoomScreen$26.toggleSpeaker(this.viewModel);
            case 20:
                return RoomScreenKt$RoomScreen$26.toggleMute(this.viewModel);
            case 21:
                return RoomScreenKt$RoomScreen$26.retryJoin(this.viewModel);
            case 24:
                return RoomToolsKt$ToolsSheet$2.closeToolsSheet(this.viewModel);
            case 25:
                return RoomToolsKt$ToolsSheet$2.resetTools(this.viewModel);
            case 26:
                return RoomToolsKt$ToolsSheet$2.openToolsHelp(this.viewModel);
            case 27:
                return VideoRoomKt$VideoRoomBody$9.switchCamera(this.viewModel);
            case 28:
                return VideoRoomKt$VideoRoomBody$9.toggleBeauty(this.viewModel);
            // Values 29 and above, and negatives, close the video room, so an out-of-range variant
            // does not fail loudly.
            default:
                return VideoRoomKt$VideoRoomBody$9.closeVideoRoom(this.viewModel);
        }
    }
}
