package com.talvovia.app2.room;

import e2.u_2;


import r1.b_2;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function2;

public final class PairInvoker implements d_2 {
    public final int kind;
    public final Object target;

    public PairInvoker(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        // The target must be a v0_2 for kind 0, a RoomUi for kind 1, and a RoomViewModel
        // otherwise. Kinds 1 and above need an Integer and a String.
        switch (this.kind) {
            case 0:
                return LiveBubbleKt$LiveBubble$5$2$1.updateOffset((v0_2) this.target, (u_2) obj, (b_2) obj2);
            case 1:
                return RoomToolsKt.roomUiSeatMenu((RoomUi) this.target, (Integer) obj, (String) obj2);
            default:
                return RoomToolsKt.seatMenuSheet((RoomViewModel) this.target, (Integer) obj, (String) obj2);
        }
    }
}
