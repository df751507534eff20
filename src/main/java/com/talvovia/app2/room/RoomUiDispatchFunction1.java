/*
 * Forwards one argument to a room-screen handler bound to the captured RoomUi and returns its
 * result. caseIndex 0 and 3 both unbox a Boolean for onSetClean, 2 and 4 both call
 * onOpenMessageCard, and 1 calls onShowAudienceCard. Any other value passes the argument, cast to
 * UserCard, to roomSheetsRoomUiCard.
 */
package com.talvovia.app2.room;

import com.talvovia.app2.data.AudienceRow;
import com.talvovia.app2.data.PollMsg;
import com.talvovia.app2.data.UserCard;

import kotlin.jvm.functions.Function1;

// Shared lambda class bound to a RoomUi; caseIndex picks the body.
public final class RoomUiDispatchFunction1 implements Function1 {
    public final int caseIndex;
    public final RoomUi ui;

    public RoomUiDispatchFunction1(RoomUi ui, int caseIndex) {
        this.caseIndex = caseIndex;
        this.ui = ui;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.caseIndex) {
            case 0: {
                // Unboxing a null arg throws NullPointerException before onSetClean runs.
                boolean value = (Boolean) arg;
                return RoomScreenKt.onSetClean(this.ui, value);
            }
            case 1:
                return RoomScreenKt.onShowAudienceCard(this.ui, (AudienceRow)arg);
            case 2:
                return RoomScreenKt.onOpenMessageCard(this.ui, (PollMsg)arg);
            case 3: {
                boolean value = (Boolean) arg;
                return RoomScreenKt.onSetClean(this.ui, value);
            }
            case 4:
                return RoomScreenKt.onOpenMessageCard(this.ui, (PollMsg)arg);
            default:
                return RoomToolsKt.roomSheetsRoomUiCard(this.ui, (UserCard)arg);
        }
    }
}
