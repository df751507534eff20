/*
 * Holds the arguments of a PK stage call and passes them on unchanged when invoked with a Composer
 * and a boxed Integer. classId picks the PkKt function: 0 goes to rebuildPkStage, 1 to
 * renderPkStage, and any other value to renderPkStageAlt. Each function gets all six captured
 * values in the same order, followed by the Composer and the unboxed int, and its result is
 * returned as is.
 */
package com.talvovia.app2.room;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import io.livekit.android.room.Room;

import java.util.List;
import java.util.Set;
import kotlin.jvm.functions.Function2;

public final class PkStateComposable implements Function2 {
    public final int classId;
    public final PkState pkState;
    public final List items;
    public final Room room;
    public final Set ids;
    public final Modifier modifier;
    public final int flags;

    public PkStateComposable(PkState pkState, List items, Room room, Set ids, Modifier modifier, int flags, int classId) {
        this.classId = classId;
        this.pkState = pkState;
        this.items = items;
        this.room = room;
        this.ids = ids;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p2 must be a non-null Integer. A null fails the unboxing with NullPointerException and
        // any other type fails the cast with ClassCastException, both before the PkKt call runs.
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) p1;
                int intValue = ((Integer) p2).intValue();
                return PkKt.rebuildPkStage(this.pkState, this.items, this.room, this.ids, this.modifier, this.flags, composer, intValue);
            case 1:
                Composer composer2 = (Composer) p1;
                int intValue2 = ((Integer) p2).intValue();
                return PkKt.renderPkStage(this.pkState, this.items, this.room, this.ids, this.modifier, this.flags, composer2, intValue2);
            default:
                Composer composer3 = (Composer) p1;
                int intValue3 = ((Integer) p2).intValue();
                return PkKt.renderPkStageAlt(this.pkState, this.items, this.room, this.ids, this.modifier, this.flags, composer3, intValue3);
        }
    }
}
