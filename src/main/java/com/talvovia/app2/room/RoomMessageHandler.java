/*
 * Handles an action on a chat message. invoke casts its arguments to a PollMsg and an action
 * String, then caseIndex 0 hands them with the captured RoomUi and view model to
 * RoomScreenKt.onMessageAction, and any other value to VideoRoomKt.handleMessageAction.
 */
package com.talvovia.app2.room;

import com.talvovia.app2.data.PollMsg;
import kotlin.jvm.functions.Function2;

// Shared two-argument lambda for chat message actions; caseIndex picks the screen.
public final class RoomMessageHandler implements Function2 {
    public final int caseIndex;
    public final RoomUi ui;
    public final RoomViewModel model;

    public RoomMessageHandler(RoomUi roomUi, RoomViewModel roomViewModel, int caseIndex) {
        this.caseIndex = caseIndex;
        this.ui = roomUi;
        this.model = roomViewModel;
    }

    @Override
    public final Object invoke(Object messageArg, Object actionArg) {
        int index = this.caseIndex;
        // The casts run before the switch, so an argument of the wrong type throws whatever the
        // caseIndex.
        PollMsg pollMsg = (PollMsg)messageArg;
        String action = (String)actionArg;
        switch (index) {
            case 0: {
                return RoomScreenKt.onMessageAction(this.ui, this.model, pollMsg, action);
            }
        }
        return VideoRoomKt.handleMessageAction(this.ui, this.model, pollMsg, action);
    }
}
