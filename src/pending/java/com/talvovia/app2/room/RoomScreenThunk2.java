package com.talvovia.app2.room;

import callbacks.ActionCallback;

import runtime.MutableState;

public final class RoomScreenThunk2 implements ActionCallback {
    public final ActionCallback content;
    public final MutableState stateA;
    public final MutableState stateB;
    public final int variant;
    public final RoomViewModel viewModel;

    @Override
    public final Object invoke() {
        // Both targets take viewModel, content and the two states in the same order. Variant 0
        // picks the room screen and any other value picks the video room body.
        return switch (variant) {
            case 0 -> RoomScreenKt$RoomScreen$26.onMinimizeRoom(viewModel, content, stateA, stateB);
            default -> VideoRoomKt$VideoRoomBody$9.minimizeAndReset(viewModel, content, stateA, stateB);
        };
    }

    public RoomScreenThunk2(final RoomViewModel viewModel, final ActionCallback content, final MutableState stateA, final MutableState stateB, final int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
        this.content = content;
        this.stateA = stateA;
        this.stateB = stateB;
    }
}
