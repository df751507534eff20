/*
 * Holds a list, two Function1 callbacks and flags. When invoked with a Composer and a boxed
 * Integer, it passes them, then the Composer and the unboxed int, to
 * VideoStageKt.recomposeStageList for classId 0 or VideoStageKt.recomposeStageListAlt for any
 * other classId, and returns that call's result.
 */
package com.talvovia.app2.room;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class VideoStageComposable2 implements Function2 {
    public final int classId;
    public final List items;
    public final Function1 firstCallback;
    /**
     * firstCallback and secondCallback keep their constructor order in both calls, so the callee
     * tells them apart only by position.
     */
    public final Function1 secondCallback;
    public final int flags;

    public VideoStageComposable2(List items, Function1 firstCallback, Function1 secondCallback, int flags, int classId) {
        this.classId = classId;
        this.items = items;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) p1;
                int intValue = ((Integer) p2).intValue();
                return VideoStageKt.recomposeStageList(this.items, this.firstCallback, this.secondCallback, this.flags, composer, intValue);
            default:
                Composer composer2 = (Composer) p1;
                int intValue2 = ((Integer) p2).intValue();
                return VideoStageKt.recomposeStageListAlt(this.items, this.firstCallback, this.secondCallback, this.flags, composer2, intValue2);
        }
    }
}
