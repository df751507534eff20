package com.talvovia.app2.room;

import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;

public final class RoomStateCallback implements Function1 {
    // Selects which lambda body this instance runs.
    public final int variant;

    public final MutableState state;

    public RoomStateCallback(int variant, MutableState state) {
        this.variant = variant;

        this.state = state;
    }

    @Override
    public final Object invoke(Object arg1) {
        // Case 0 expects an IntSize and the rest a LayoutCoordinates. Pairing a variant with the other argument
        // type throws ClassCastException.
        switch (this.variant) {
            case 0:
                return LudoKt.storeBoardSize(this.state, (androidx.compose.ui.unit.IntSize) arg1);
            case 1:
                return RoomToolsGridKt.storeGridWidth(this.state, (androidx.compose.ui.layout.LayoutCoordinates) arg1);
            case 2:
                return RoomToolsGridKt.storeGridHeight(this.state, (androidx.compose.ui.layout.LayoutCoordinates) arg1);
            default:
                return RoomToolsKt.storeToolsHeight(this.state, (androidx.compose.ui.layout.LayoutCoordinates) arg1);
        }
    }
}
