package com.talvovia.app2.room;

import android.content.Context;

import callbacks.ActionCallback;

import runtime.StateHolder;

/**
 * Launches a sheet with the given Context: kind 0 from the room screen, kind 1 from the video room
 * body and any other value through launchSheet.
 */
public final class RoomContextSupplier implements ActionCallback {

    // Selects which wrapped lambda body invoke runs.
    public final int kind;

    public final StateHolder sheet;

    public final Context context;

    public RoomContextSupplier(int kind, Context context, StateHolder sheet) {
        this.kind = kind;
        this.sheet = sheet;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return RoomScreenKt$RoomScreen$11.launch(this.sheet, this.context);
            case 1:
                return VideoRoomKt$VideoRoomBody$5.launch(this.sheet, this.context);
            default:
                return RoomToolsGridKt.launchSheet(this.sheet, this.context);
        }
    }
}
