/*
 * One-argument function bound to a Compose State, where classId chooses both the callee and how p1
 * is cast. Case 0 unboxes p1 as an Integer for RoomScreenKt.onFindSeatNumber, 1 takes a DrawScope,
 * 2 and 3 take a GraphicsLayerScope, and any other value takes a ContentDrawScope. The State goes
 * first to each callee, and the callee's result is returned.
 */
package com.talvovia.app2.room;

import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.State;

public final class RoomSelectorFunction implements Function1 {
    public final int classId;
    public final State state;

    public RoomSelectorFunction(State state, int classId) {
        this.classId = classId;
        this.state = state;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.classId) {
            case 0:
                return RoomScreenKt.onFindSeatNumber(this.state, ((Integer) p1).intValue());
            case 1:
                return VideoRoomKt.drawSlider(this.state, (androidx.compose.ui.graphics.drawscope.DrawScope) p1);
            case 2:
                return GiftFxKt.bnGraphicsLayer(this.state, (androidx.compose.ui.graphics.GraphicsLayerScope) p1);
            case 3:
                return RoomRailKt.applyBoxTilt(this.state, (androidx.compose.ui.graphics.GraphicsLayerScope) p1);
            default:
                return RoomScreenKt.chatListEffect(this.state, (androidx.compose.ui.graphics.drawscope.ContentDrawScope) p1);
        }
    }
}
