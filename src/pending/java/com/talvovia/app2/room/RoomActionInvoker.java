package com.talvovia.app2.room;


import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;

/**
 * Sends one room action, chosen by kind, to a handler that takes the model and state.
 */
public final class RoomActionInvoker implements Function0 {
    public final int kind;
    public final RoomViewModel model;
    public final MutableState state;

    public RoomActionInvoker(RoomViewModel roomViewModel, int kind, MutableState state) {
        this.kind = kind;
        this.model = roomViewModel;
        this.state = state;
    }

    @Override // Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return LiveBubbleKt$LiveBubble$3.confirmLeave(this.model, this.state);
            case 1:
                return RoomScreenKt$RoomScreen$26.onOpenChat(this.model, this.state);
            case 2:
                // Kinds 2 and 7 both open PK targets, but through handlers from different screens.
                return RoomScreenKt.onOpenPkTargets(this.model, this.state);
            case 3:
                return RoomScreenKt$RoomScreen$26$1$29.confirmLeaveSeat(this.model, this.state);
            case 4:
                return RoomToolsGridKt$ManageSheet$2.onManageAction(this.model, this.state);
            case 5:
                return RoomToolsKt$ToolsSheet$7.confirmEndRoom(this.model, this.state);
            case 6:
                return VideoRoomKt$VideoRoomBody$9.sendChatIfAllowed(this.model, this.state);
            default:
                // Any kind above 6 ends up here.
                return VideoRoomKt$VideoRoomBody$9.openPkTargets(this.model, this.state);
        }
    }
}
