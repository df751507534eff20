/*
 * Pairs an int index with a MutableState into a no-argument action. Kind 0 calls PkKt.setMinutes,
 * kind 1 calls RoomToolsGridKt.selectValue, and any other kind calls clearValue. Each gets the
 * same index and state, and the callee's result is returned.
 */
package com.talvovia.app2.room;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;

/**
 * Zero-argument lambdas from PkSheet and RoomSettingsSheet that capture an
 * index and a state holder.
 */
public final class SourceAction implements Function0 {
    public final int kind;
    public final int index;
    public final MutableState source;

    /**
     * The index comes first and the kind last.
     */
    public SourceAction(int index, MutableState source, int kind) {
        this.kind = kind;
        this.index = index;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return PkKt.setMinutes(index, source);
            case 1:
                return RoomToolsGridKt.selectValue(index, source);
            // Reached by kind 2 and by every larger kind.
            default:
                return RoomToolsGridKt.clearValue(index, source);
        }
    }
}
