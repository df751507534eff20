/*
 * Adapts one of three two-argument calls into a Function2, passing the target stored at
 * construction as the first argument.
 */
package com.talvovia.app2.room;

import androidx.compose.ui.input.pointer.PointerInputChange;


import androidx.compose.ui.geometry.Offset;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function2;

public final class PairInvoker implements Function2 {
    public final int kind;
    public final Object target;

    public PairInvoker(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        // target must be a MutableState for kind 0, a RoomUi for kind 1 and a RoomViewModel
        // otherwise; kind 0 expects a PointerInputChange and an Offset, the others an Integer and
        // a String, and a mismatch throws ClassCastException.
        switch (this.kind) {
            case 0:
                return LiveBubbleKt.updateOffset((MutableState) this.target, (PointerInputChange) obj, (Offset) obj2);
            case 1:
                return RoomToolsKt.roomUiSeatMenu((RoomUi) this.target, (Integer) obj, (String) obj2);
            default:
                return RoomToolsKt.seatMenuSheet((RoomViewModel) this.target, (Integer) obj, (String) obj2);
        }
    }
}
