/*
 * Wraps one of three no-argument actions, each given the shared sheet state and an Android
 * Context. The kind passed to the constructor picks which function invoke calls, and any value
 * other than 0 or 1 goes to RoomToolsGridKt.launchSheet.
 */
package com.talvovia.app2.room;

import android.content.Context;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

public final class RoomContextSupplier implements Function0 {

    // Selects which wrapped lambda body invoke runs.
    public final int kind;

    public final MutableState sheet;

    public final Context context;

    public RoomContextSupplier(int kind, Context context, MutableState sheet) {
        this.kind = kind;
        this.sheet = sheet;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return RoomScreenKt.launchAppSettings(this.sheet, this.context);
            case 1:
                return VideoRoomKt.launchSettingsPrompt(this.sheet, this.context);
            default:
                return RoomToolsGridKt.launchSheet(this.sheet, this.context);
        }
    }
}
