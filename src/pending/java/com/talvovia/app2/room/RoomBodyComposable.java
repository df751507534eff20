package com.talvovia.app2.room;

import androidx.compose.runtime.Composer;

import com.talvovia.app2.data.Comment;
import com.talvovia.app2.data.RoomInfo;
import com.talvovia.app2.data.RoomMe;

import java.util.List;

import kotlin.jvm.functions.Function1;


import app.ui2.CommentViewKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// The rest of RoomBodyComposable: kind 0 (CallBody's restart, the private call's screen) is in the
// build (src/main/java, same path); kind 1 waits on RoomToolsKt.audienceSheet (no audience sheet or
// loader in the tree), kind 2 on CommentViewKt.CommentThread (= CommentRowPieces' CommentItem, but
// the comment row is drawn by nothing).
/**
 * Two-argument composable body. Each constructor fixes its own kind, so callers cannot choose the
 * numbering.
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
     * The trailing int is ignored; kind is always 2. The fourth Function1 is stored in callback.
     */
    public RoomBodyComposable(Comment comment, int number, Function1 second, Function1 third, Function1 fourth, Function1 callback, int i) {
        this.switching_field = 2;
        this.first = comment;
        this.number = number;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.callback = callback;
    }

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

    /**
     * The list goes to first and the view model to second, the reverse of the kind 0 constructor.
     * Case 1 reads them back in that order.
     */
    public RoomBodyComposable(RoomViewModel roomViewModel, List list, List list2, Function0 actionCallback, Function1 function1, int number) {
        this.switching_field = 1;
        this.second = roomViewModel;
        this.first = list;
        this.third = list2;
        this.callback = actionCallback;
        this.fourth = function1;
        this.number = number;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        switch (this.switching_field) {
            case 0:
                return CallScreenKt.recomposeCallBody((RoomUiState)
                        this.first, (RoomViewModel) this.second, (RoomInfo) this.third, (RoomMe) this.fourth, (Function0) this.callback, this.number, composer, (Integer) obj2);
            case 1:
                return RoomToolsKt.audienceSheet((RoomViewModel)
                        this.second, (List) this.first, (List) this.third, (Function0) this.callback, (Function1) this.fourth, this.number, composer, (Integer) obj2);
            default:
                {
                    // For kind 2 the incoming value in obj2 is ignored, and flags computed by
                    // updateChangedFlags are passed instead.
                    int changedFlags = RecomposeScopeImplKt.updateChangedFlags(199681);
                    CommentViewKt.CommentThread((Comment)
                            this.first, this.number, (Function1) this.second, (Function1) this.third, (Function1) this.fourth, (Function1) this.callback, composer, changedFlags);
                    // This branch calls CommentThread itself and returns Unit.INSTANCE, not a
                    // handler's result.
                    return Unit.INSTANCE;
                }
        }
    }
}
