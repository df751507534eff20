/*
 * Replays one of three RoomTools composables with a stored target function and flags, as a
 * Function2 of a Composer and a change mask. The target is kept as the general Function type and
 * cast by mode. Modes 0 and 1 need a Function0 and other modes need a Function1, so a target with
 * the wrong arity fails with ClassCastException only when invoke runs.
 */
package com.talvovia.app2.room;

import androidx.compose.runtime.Composer;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RoomToolsComposable4 implements Function2 {
    public final int mode;
    public final Function target;
    public final int flags;

    public RoomToolsComposable4(Function target, int flags, int mode) {
        this.mode = mode;
        this.target = target;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.mode) {
            case 0:
                Function0 action = (Function0) this.target;
                Composer composer = (Composer) p1;
                int changed = ((Integer) p2).intValue();
                // The incoming change mask is forwarded unchanged, alongside the stored flags.
                return RoomToolsGridKt.smallBtn(action, this.flags, composer, changed);
            case 1:
                Function0 action2 = (Function0) this.target;
                Composer composer2 = (Composer) p1;
                int changed2 = ((Integer) p2).intValue();
                return RoomToolsKt.cleanPill(action2, this.flags, composer2, changed2);
            default:
                Function1 callback = (Function1) this.target;
                Composer composer3 = (Composer) p1;
                int changed3 = ((Integer) p2).intValue();
                return RoomToolsKt.reactBar(callback, this.flags, composer3, changed3);
        }
    }
}
