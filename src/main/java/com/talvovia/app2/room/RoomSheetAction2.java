/*
 * Packs four sheet actions into one no-argument callback, each built by its own constructor that
 * fixes variant and spreads its captures over the shared Object fields first, second and third
 * plus the MutableState fourth. invoke casts those fields back to the types that constructor
 * stored and passes them on with viewModel. Since only the constructors set variant, to 0, 1, 2 or
 * 3, each cast in invoke matches what was stored for that variant.
 */
package com.talvovia.app2.room;

import android.content.Context;

import com.talvovia.app2.data.PollSeat;




import java.util.ArrayList;


import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

public final class RoomSheetAction2 implements Function0 {
    // Selects which lambda body this instance runs.
    public final int variant;

    public final RoomViewModel viewModel;

    /**
     * Holds the CoroutineScope for variants 0 and 2, the PollSeat for variant 1 and the
     * MutableIntState for variant 3.
     */
    public final Object first;

    /**
     * Holds the text state for variant 0, the PollHand for variant 1, the selection list for
     * variant 2 and the result launcher for variant 3.
     */
    public final Object second;

    /**
     * Holds onDismiss for variants 0 and 1, the friends list for variant 2 and the Context for
     * variant 3.
     */
    public final Object third;

    public final MutableState fourth;

    public RoomSheetAction2(RoomViewModel viewModel, PollSeat seat, PollHand hand, Function0 onDismiss, MutableState state) {
        this.variant = 1;

        this.viewModel = viewModel;

        this.first = seat;

        this.second = hand;

        this.third = onDismiss;

        this.fourth = state;
    }

    public RoomSheetAction2(SnapshotStateList selection, ArrayList friends, CoroutineScope scope, MutableState state, RoomViewModel viewModel) {
        this.variant = 2;

        this.second = selection;

        this.third = friends;

        this.first = scope;

        this.fourth = state;

        this.viewModel = viewModel;
    }

    public RoomSheetAction2(CoroutineScope scope, MutableState state, MutableState textState, RoomViewModel viewModel, Function0 onDismiss) {
        this.variant = 0;

        this.first = scope;

        this.fourth = state;

        this.second = textState;

        this.viewModel = viewModel;

        this.third = onDismiss;
    }

    /**
     * Variant 3 is handled by the default branch, so the casts there assume exactly this
     * constructor's captures.
     */
    public RoomSheetAction2(MutableIntState intState, RoomViewModel viewModel, ManagedActivityResultLauncher launcher, MutableState state, Context context) {
        this.variant = 3;

        this.first = intState;

        this.viewModel = viewModel;

        this.second = launcher;

        this.fourth = state;

        this.third = context;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return RoomToolsGridKt.sendWorldMessage((CoroutineScope) this.first, this.fourth, (MutableState) this.second, this.viewModel, (Function0) this.third);
            case 1:
                return RoomToolsKt.selectHand(this.viewModel, (PollSeat) this.first, (PollHand) this.second, (Function0) this.third, this.fourth);
            case 2:
                return RoomToolsKt.inviteSelectedFriends((SnapshotStateList) this.second, (ArrayList) this.third, (CoroutineScope) this.first, this.fourth, this.viewModel);
            default:
                return VideoRoomKt.launchPicker((MutableIntState) this.first, this.viewModel, (ManagedActivityResultLauncher) this.second, this.fourth, (Context) this.third);
        }
    }
}
