/*
 * Packages a view model, a content callback and two MutableState holders into a no-argument
 * action. Variant 0 routes them to RoomScreenKt.onMinimizeRoom and any other variant to
 * VideoRoomKt.minimizeAndReset, always in the order viewModel, content, stateA, stateB.
 */
package com.talvovia.app2.room;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

public final class RoomScreenThunk2 implements Function0 {
    public final Function0 content;
    public final MutableState stateA;
    public final MutableState stateB;
    public final int variant;
    public final RoomViewModel viewModel;

    @Override
    public final Object invoke() {
        return switch (variant) {
            case 0 -> RoomScreenKt.onMinimizeRoom(viewModel, content, stateA, stateB);
            default -> VideoRoomKt.minimizeAndReset(viewModel, content, stateA, stateB);
        };
    }

    /**
     * Unlike RoomBodyThunk, this constructor takes variant as its last argument rather than its
     * first.
     */
    public RoomScreenThunk2(final RoomViewModel viewModel, final Function0 content, final MutableState stateA, final MutableState stateB, final int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
        this.content = content;
        this.stateA = stateA;
        this.stateB = stateB;
    }
}
