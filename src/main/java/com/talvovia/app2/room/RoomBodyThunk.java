/*
 * Defers a reset of two MutableState holders to a zero-argument callback. Variant 0 calls
 * RoomScreenKt.resetStates and any other value calls VideoRoomKt.resetStates, each with stateA
 * then stateB, and invoke returns that call's result.
 */
package com.talvovia.app2.room;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

public final class RoomBodyThunk implements Function0 {
    public final MutableState stateA;
    public final MutableState stateB;
    public final int variant;

    @Override
    public final Object invoke() {
        return switch (variant) {
            case 0 -> RoomScreenKt.resetStates(stateA, stateB);
            default -> VideoRoomKt.resetStates(stateA, stateB);
        };
    }

    public RoomBodyThunk(final int variant, final MutableState stateA, final MutableState stateB) {
        this.variant = variant;
        this.stateA = stateA;
        this.stateB = stateB;
    }
}
