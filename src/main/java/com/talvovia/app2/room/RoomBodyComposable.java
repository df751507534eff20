package com.talvovia.app2.room;

import androidx.compose.runtime.Composer;

import com.talvovia.app2.data.RoomInfo;
import com.talvovia.app2.data.RoomMe;



import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Two-argument composable body. Each constructor fixes its own kind, so callers cannot choose the
 * numbering. Kind 0 is the private call's screen (CallBody's restart); kinds 1 and 2 are in src/pending.
 */
public final class RoomBodyComposable implements Function2 {
    // Selects which lambda body this instance runs.
    public final int switching_field;
    public final Object first;
    public final int number;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final kotlin.Function callback;

    /**
     * number is handed on as the int argument of the case 0 handler.
     */
    public RoomBodyComposable(RoomUiState roomUiState, RoomViewModel roomViewModel, RoomInfo roomInfo, RoomMe roomMe, Function0 actionCallback, int number) {
        this.switching_field = 0;
        this.first = roomUiState;
        this.second = roomViewModel;
        this.third = roomInfo;
        this.fourth = roomMe;
        this.callback = actionCallback;
        this.number = number;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        switch (this.switching_field) {
            case 0:
                return CallScreenKt.recomposeCallBody((RoomUiState)
                        this.first, (RoomViewModel) this.second, (RoomInfo) this.third, (RoomMe) this.fourth, (Function0) this.callback, this.number, composer, (Integer) changedArg);
            // Kinds 1 (audienceSheet) and 2 (CommentThread), with their constructors, stay under
            // src/pending (same path): no audience sheet or loader is in the tree, and the comment
            // row (CommentRow / CommentItem) is drawn by nothing.
            default:
                throw new IllegalArgumentException("RoomBodyComposable kind " + this.switching_field);
        }
    }
}
