/*
 * Re-runs either the room's more-sheet state composable or the video room body with arguments
 * captured at construction. Each constructor fixes kind: 0 for the first and 1 for the second. The
 * first, second and function fields change type with kind, holding Function0 actions for kind 0
 * and a RoomInfo, a RoomMe and a Function1 for kind 1, so invoke casts them back according to
 * kind. The Composer and changed flags come from invoke, while changed and changedBits are passed
 * on as stored.
 */
package com.talvovia.app2.room;

import androidx.compose.runtime.Composer;

import com.talvovia.app2.data.RoomInfo;
import com.talvovia.app2.data.RoomMe;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Shared composable restart lambda for the room sheets and video body; kind picks which.
public final class RoomScreenComposeBlock implements Function2 {
    public final int kind;
    public final RoomUiState state;
    public final int changedBits;
    public final RoomViewModel viewModel;
    public final int changed;
    public final Function0 content;
    public final Object first;
    public final kotlin.Function function;
    public final Object second;
    public final Function0 extra;

    public RoomScreenComposeBlock(RoomViewModel roomViewModel, RoomUiState roomUiState, Function0 content, Function0 extra, Function0 firstAction, Function0 secondAction, Function0 thirdAction, int changed, int changedBits) {
        this.kind = 0;
        this.viewModel = roomViewModel;
        this.state = roomUiState;
        this.content = content;
        this.extra = extra;
        this.first = firstAction;
        this.second = secondAction;
        // The third action is stored in function, which is typed kotlin.Function so it can also
        // hold the Function1 used by kind 1.
        this.function = thirdAction;
        this.changed = changed;
        this.changedBits = changedBits;
    }

    public RoomScreenComposeBlock(RoomUiState roomUiState, RoomViewModel roomViewModel, RoomInfo roomInfo, RoomMe roomMe, Function0 content, Function1 function1, Function0 extra, int changed, int changedBits) {
        this.kind = 1;
        this.state = roomUiState;
        this.viewModel = roomViewModel;
        this.first = roomInfo;
        this.second = roomMe;
        this.content = content;
        this.function = function1;
        this.extra = extra;
        this.changed = changed;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                Function0 firstAction = (Function0)this.first;
                Function0 secondAction = (Function0)this.second;
                Function0 thirdAction = (Function0)this.function;
                Composer composer = (Composer)composerArg;
                int flags = (Integer)changedArg;
                return RoomToolsKt.moreSheetState(this.viewModel, this.state, this.content, this.extra, firstAction, secondAction, thirdAction, this.changed, this.changedBits, composer, flags);
            }
        }
        // Only kind 1 reaches this point, since the constructors set no other value, and the casts
        // match what that constructor stored.
        RoomInfo roomInfo = (RoomInfo)this.first;
        RoomMe roomMe = (RoomMe)this.second;
        Function1 function1 = (Function1)this.function;
        Composer composer = (Composer)composerArg;
        int flags = (Integer)changedArg;
        return VideoRoomKt.videoRoomBody(this.state, this.viewModel, roomInfo, roomMe, this.content, function1, this.extra, this.changed, this.changedBits, composer, flags);
    }
}
