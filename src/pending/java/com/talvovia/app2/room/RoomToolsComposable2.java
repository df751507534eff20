/*
 * Holds the nine arguments shared by RoomToolsKt.roomSheetsPanel and RoomToolsKt.roomSheets2. When
 * invoked with a Composer and a boxed Integer, it calls roomSheetsPanel for classId 0 or
 * roomSheets2 for any other classId. The nine fields go in constructor order, followed by the
 * Composer and the unboxed int.
 */
package com.talvovia.app2.room;

import androidx.compose.runtime.Composer;

import com.talvovia.app2.data.RoomMe;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RoomToolsComposable2 implements Function2 {
    public final int classId;
    public final RoomUiState uiState;
    public final RoomViewModel viewModel;
    public final RoomMe me;
    public final RoomUi roomUi;
    public final Function1 firstHandler;
    public final Function1 secondHandler;
    public final Function0 action;
    /**
     * flags and mask are both passed on untouched; unlike RoomScreenComposable, no bit is set on
     * flags here.
     */
    public final int flags;
    public final int mask;

    /**
     * classId comes last, after mask.
     */
    public RoomToolsComposable2(RoomUiState uiState, RoomViewModel viewModel, RoomMe me, RoomUi roomUi, Function1 firstHandler, Function1 secondHandler,
            Function0 action, int flags, int mask, int classId) {
        this.classId = classId;
        this.uiState = uiState;
        this.viewModel = viewModel;
        this.me = me;
        this.roomUi = roomUi;
        this.firstHandler = firstHandler;
        this.secondHandler = secondHandler;
        this.action = action;
        this.flags = flags;
        this.mask = mask;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p2 must be a non-null Integer, since a null throws NullPointerException during unboxing,
        // before the callee runs.
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) p1;
                int intValue = ((Integer) p2).intValue();
                return RoomToolsKt.roomSheetsPanel(this.uiState, this.viewModel, this.me, this.roomUi, this.firstHandler, this.secondHandler, this.action, this.flags, this.mask, composer, intValue);
            default:
                Composer composer2 = (Composer) p1;
                int intValue2 = ((Integer) p2).intValue();
                return RoomToolsKt.roomSheets2(this.uiState, this.viewModel, this.me, this.roomUi, this.firstHandler, this.secondHandler, this.action, this.flags, this.mask, composer2, intValue2);
        }
    }
}
