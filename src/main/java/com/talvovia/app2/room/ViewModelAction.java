/*
 * Binds the room view model and two MutableState holders into a no-argument action that calls one
 * of six functions by kind. Kinds 0 to 2 call RoomToolsGridKt deleteManage, confirmManage or
 * transferManage. Kinds 3 and 4 call RoomToolsKt saveAnnouncement or clearAnnouncement. Any other
 * kind calls lockRoom. Every callee receives the same three values in the same order, and its
 * result is returned.
 */
package com.talvovia.app2.room;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;

/**
 * Zero-argument lambdas from ManageSheet and ToolsSheet that capture the
 * view model and two states.
 */
public final class ViewModelAction implements Function0 {
    public final int kind;
    public final RoomViewModel viewModel;
    public final MutableState stateA;
    public final MutableState stateB;

    /**
     * stateA and stateB are passed to every callee in this order, so swapping them here swaps what
     * each callee receives.
     */
    public ViewModelAction(RoomViewModel viewModel, MutableState stateA, MutableState stateB, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.stateA = stateA;
        this.stateB = stateB;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return RoomToolsGridKt.deleteManage(viewModel, stateA, stateB);
            case 1:
                return RoomToolsGridKt.confirmManage(viewModel, stateA, stateB);
            case 2:
                return RoomToolsGridKt.transferManage(viewModel, stateA, stateB);
            case 3:
                return RoomToolsKt.saveAnnouncement(viewModel, stateA, stateB);
            case 4:
                return RoomToolsKt.clearAnnouncement(viewModel, stateA, stateB);
            // Reached by kind 5 and by every larger kind.
            default:
                return RoomToolsKt.lockRoom(viewModel, stateA, stateB);
        }
    }
}
