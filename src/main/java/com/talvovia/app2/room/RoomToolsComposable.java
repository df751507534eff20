/*
 * Provides two composable bodies built from one Context. Kind 0 renders contextContent and any
 * other kind renders contextFooter, each given the captured changed value and the flags Compose
 * passes at call time.
 */
package com.talvovia.app2.room;

import android.content.Context;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class RoomToolsComposable implements Function2 {
    // Selects which lambda body this instance runs.
    public final int switching_field;
    public final Context context;
    public final int changed;

    public RoomToolsComposable(Context context, int changed, int kind) {
        this.switching_field = kind;
        this.context = context;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // changedArg must be a boxed Integer. It is unboxed before the switch, so both branches
        // get the same value.
        int flags = (Integer) changedArg;
        switch (this.switching_field) {
            case 0:
                return RoomToolsGridKt.contextContent(this.context, this.changed, composer, flags);
            default:
                return RoomToolsGridKt.contextFooter(this.context, this.changed, composer, flags);
        }
    }
}
