/*
 * Holds two ints, a label and the captured changed flags, and renders goalFaceContent with them
 * when Compose invokes it with a Composer and its own changed flags.
 */
package com.talvovia.app2.room;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class RoomRailContent implements Function2 {
    public final int first;
    public final int second;
    public final String label;
    public final int changed;

    public RoomRailContent(int first, int second, int changed, String label) {
        this.first = first;
        this.second = second;
        this.label = label;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The second argument must be a boxed Integer, and unboxing throws if it is null. It is
        // passed beside the captured changed value, not in place of it.
        int flags = (Integer) changedArg;
        return RoomRailKt.goalFaceContent(first, second, label, changed, composer, flags);
    }
}
