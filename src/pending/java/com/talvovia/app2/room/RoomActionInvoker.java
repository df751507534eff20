package com.talvovia.app2.room;


import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;

// The rest of com.talvovia.app2.room.RoomActionInvoker: its kinds 2, 3 and 5 and the constructor are in
// the build (src/main/java, same path: the Tools grid's PK (RoomScreenKt.onOpenPkTargets), the
// leave-seat question's Leave seat (ConfirmLeaveSeat's companion body) and the end question's End live
// (ToolsSheetConfirmEnd's companion body)). Kind 0 is the live bubble's End (a first-commit inline
// lambda in LiveBubble), kinds 1, 4, 6 and 7 the first commit's RoomScreen chat opener, ManageSheet
// action and the video room's chat send and PK opener, which the tree doesn't hold.

/**
 * Sends one room action, chosen by kind, to a handler that takes the model and state.
 */
public final class RoomActionInvoker implements Function0 {
    public final int kind;
    public final RoomViewModel model;
    public final MutableState state;

    @Override // Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return LiveBubbleKt$LiveBubble$3.confirmLeave(this.model, this.state);
            case 1:
                return RoomScreenKt$RoomScreen$26.onOpenChat(this.model, this.state);
            case 4:
                return RoomToolsGridKt$ManageSheet$2.onManageAction(this.model, this.state);
            case 6:
                return VideoRoomKt$VideoRoomBody$9.sendChatIfAllowed(this.model, this.state);
            default:
                // Any kind above 6 ends up here.
                return VideoRoomKt$VideoRoomBody$9.openPkTargets(this.model, this.state);
        }
    }
}
