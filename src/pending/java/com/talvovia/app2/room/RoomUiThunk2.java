/*
 * Defers a UI action over a RoomUi and one MutableState. Variant 0 calls
 * RoomScreenKt$RoomScreen$26.onUiAction, and any other variant calls the
 * VideoRoomKt$VideoRoomBody$9 method of that name, both with ui then state.
 */
package com.talvovia.app2.room;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

public final class RoomUiThunk2 implements Function0 {
    public final RoomUi ui;
    public final MutableState state;
    public final int variant;

    @Override
    public final Object invoke() {
        return switch (this.variant) {
            case 0 -> RoomScreenKt$RoomScreen$26.onUiAction(this.ui, this.state);
            default -> VideoRoomKt$VideoRoomBody$9.onUiAction(this.ui, this.state);
        };
    }

    public RoomUiThunk2(final RoomUi ui, final MutableState state, final int variant) {
        this.variant = variant;
        this.ui = ui;
        this.state = state;
    }
}
