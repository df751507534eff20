/*
 * A no-argument action that sends the opposite of a RoomUiState flag to a callback. Kind 0 passes
 * !getMicOn() and any other kind passes !getCamOn(). The getter is called on the captured state
 * object at invoke time. For example, with the mic on, getMicOn() returns true and the callback
 * receives false.
 */
package com.talvovia.app2.room;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function0;

/**
 * Zero-argument lambdas from the video room that capture a callback and the UI state.
 */
public final class UiStateAction implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final RoomUiState uiState;

    public UiStateAction(Function1 callback, RoomUiState uiState, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.uiState = uiState;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return callback.invoke(!uiState.getMicOn());
            // Every kind except 0 toggles the camera value.
            default:
                return callback.invoke(!uiState.getCamOn());
        }
    }
}
