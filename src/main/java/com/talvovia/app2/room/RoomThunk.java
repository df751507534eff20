/*
 * Packs fifteen no-argument room actions into one class by kind, each capturing just two values in
 * first and second. invoke casts both slots to the types the chosen branch needs and calls a
 * handler with them. Kinds 0 to 13 are listed, and every other value falls to onSeatTapped.
 * Because the constructor takes untyped objects, the pairing of kind and values is checked only
 * when invoke runs.
 */
package com.talvovia.app2.room;

import android.content.Context;

import com.talvovia.app2.data.AudienceRow;
import com.talvovia.app2.data.LuckyBox;
import com.talvovia.app2.data.PollSeat;
import com.talvovia.app2.data.RoomInfo;
import com.talvovia.app2.data.RoomMe;
import com.talvovia.app2.data.UserCard;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

public final class RoomThunk implements Function0 {
    // Selects which lambda body this instance runs.
    public final int switching_field;
    public final Object first;
    public final Object second;

    /**
     * kind comes first here. For example, new RoomThunk(8, openFn, roomInfo) later calls
     * openRoom(openFn, roomInfo).
     */
    public RoomThunk(int kind, Object first, Object second) {
        this.switching_field = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.switching_field) {
            case 0:
                return LiveBubbleKt.resetAndOpen((Function1) this.first, (MutableState) this.second);
            case 1:
                return LiveBubbleKt.resetAndEndRoom((CoroutineScope) this.first, (MutableState) this.second);
            case 2:
                return RoomScreenKt.onToggleLudoGuarded((RoomViewModel) this.first, (State) this.second);
            case 3:
                return RoomScreenKt.onShowToolsOrMore((RoomMe) this.first, (RoomUi) this.second);
            case 4:
                return RoomToolsGridKt.inviteRow((RoomViewModel) this.first, (AudienceRow) this.second);
            case 5:
                return RoomToolsGridKt.openTile((Function1) this.first, (Tile) this.second);
            case 6:
                return RoomToolsGridKt.onTogglePlayback((RoomViewModel) this.first, (YtState) this.second);
            case 7:
                return RoomToolsKt.denyPollHand((RoomViewModel) this.first, (PollHand) this.second);
            case 8:
                return LiveBubbleKt.openRoom((Function1) this.first, (RoomInfo) this.second);
            case 9:
                return RoomRailKt.claimBoxAction((RoomViewModel) this.first, (LuckyBox) this.second);
            case 10:
                // Kind 10 casts second to ArrayList, not List, so any other List type captured
                // there throws ClassCastException.
                return RoomScreenKt.isChatEntryVisible((androidx.compose.foundation.lazy.LazyListState) this.first, (ArrayList) this.second);
            case 11:
                return RoomScreenKt.audienceRowClick((Function1) this.first, (AudienceRow) this.second);
            case 12:
                return RoomToolsKt.userCardSheetKick((RoomViewModel) this.first, (UserCard) this.second);
            case 13:
                return RoomToolsKt.roomSheetsInvite((Context) this.first, (RoomInfo) this.second);
            // Default covers kind 14 and any unlisted value.
            default:
                return RoomToolsKt.onSeatTapped((RoomUi) this.first, (PollSeat) this.second);
        }
    }
}
