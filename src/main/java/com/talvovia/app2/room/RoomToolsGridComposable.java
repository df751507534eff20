/*
 * Holds a RoomUiState, a RoomViewModel, a boolean, an action and a changed value. When invoked
 * with a Composer and a boxed Integer, it forwards them in that order to one RoomToolsGridKt
 * function: classId 0 goes to gridHeader, 1 to gridFooter, and any other value to nowPlayingChip.
 * The callee's result is returned as is.
 */
package com.talvovia.app2.room;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RoomToolsGridComposable implements Function2 {
    public final int classId;
    public final RoomUiState uiState;
    public final RoomViewModel viewModel;
    public final boolean flag;
    public final Function0 action;
    public final int changed;

    public RoomToolsGridComposable(RoomUiState uiState, RoomViewModel viewModel, boolean flag, Function0 action, int changed, int classId) {
        this.classId = classId;
        this.uiState = uiState;
        this.viewModel = viewModel;
        this.flag = flag;
        this.action = action;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p2 must be a non-null Integer, since unboxing a null throws NullPointerException.
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) p1;
                int intValue = ((Integer) p2).intValue();
                return RoomToolsGridKt.gridHeader(this.uiState, this.viewModel, this.flag, this.action, this.changed, composer, intValue);
            case 1:
                Composer composer2 = (Composer) p1;
                int intValue2 = ((Integer) p2).intValue();
                return RoomToolsGridKt.gridFooter(this.uiState, this.viewModel, this.flag, this.action, this.changed, composer2, intValue2);
            default:
                Composer composer3 = (Composer) p1;
                int intValue3 = ((Integer) p2).intValue();
                return RoomToolsGridKt.nowPlayingChip(this.uiState, this.viewModel, this.flag, this.action, this.changed, composer3, intValue3);
        }
    }

    /**
     * This short form always sets classId 0, so instances built here only reach gridHeader. Its
     * first two parameters come as viewModel then uiState, the reverse of the other constructor's
     * order.
     */
    public RoomToolsGridComposable(RoomViewModel viewModel, RoomUiState uiState, boolean flag, Function0 action, int changed) {
        this.classId = 0;
        this.viewModel = viewModel;
        this.uiState = uiState;
        this.flag = flag;
        this.action = action;
        this.changed = changed;
    }
}
