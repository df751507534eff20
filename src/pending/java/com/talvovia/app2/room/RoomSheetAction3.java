package com.talvovia.app2.room;

import kotlin.jvm.functions.Function2;
import android.content.Context;

import com.talvovia.app2.data.PollSeat;
import com.talvovia.app2.data.RoomEntry;
import com.talvovia.app2.data.RoomInfo;
import com.talvovia.app2.data.UserCard;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import activity.ContextHandle;

import kotlin.jvm.functions.Function0;

import chat.ChatSession;

import lists.ListState;

import runtime.ColorsState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

// The rest of com.talvovia.app2.room.RoomSheetAction3: its kinds 0-3, 5-7, 9 and 10 with the four
// constructors are in the build (src/main/java, same path: the PK sheet's Random PK / Invite, the room
// chat's send button, the gift sheet's send, the topic sheet's "Use this topic", the raised hand's
// Accept, the seat menu's "Remove from room", the user card's stage mic and the live bubble's close
// button). Kinds 4, 8, 11 and the default below branch into bodies of the first commit's RoomScreen
// and paged ToolsSheet that their names and arguments don't describe (ColorsState, ContextHandle,
// ChatSession, ListState).
// Shared sheet action; the constructor used picks the target through variant.
public final class RoomSheetAction3 implements Function0 {
    /**
     * These untyped slots are shared by thirteen targets. Each case casts them back, so a slot
     * must hold the type its case expects.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int variant;

    @Override
    public final Object invoke() {
        // Cases 1, 2, 3 and 5 read the slots out of order. The constructors fill the slots so that
        // every target gets its arguments in constructor order.
        return switch (this.variant) {
            case 4 -> RoomScreenKt$RoomScreen$26.exitRoom((ColorsState) this.first, (RoomViewModel) this.second, ((Context) this.third), (ContextHandle) this.fourth);
            case 8 -> RoomToolsKt$ToolsSheet$2.toggleGuard((RoomViewModel) this.first, (GuardStatus) this.second, (String) this.third, (MutableState) this.fourth);
            case 11 -> RoomScreenKt.openRoomEntry((RoomEntry) this.first, (RoomViewModel) this.second, (Function1) this.third, (ColorsState) this.fourth);
            // Variant 12 and every unmatched value land here, and this branch casts first to
            // ChatSession.
            default -> RoomScreenKt.scrollChatList((ChatSession) this.first, (ListState) this.second, (ArrayList) this.third, (MutableState) this.fourth);
        };
    }
}
