/*
 * Re-runs one of two room-state composables with the captured state, content and changed value,
 * passing the Composer and changed flags from invoke. caseIndex 0 calls roomStatePanel, any other
 * value calls roomStateSheet, and the callee's result is returned.
 */
package com.talvovia.app2.room;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Shared composable restart lambda over the room state; caseIndex picks which.
public final class RoomStateLayoutBlock implements Function2 {
    public final int caseIndex;
    public final int changed;
    public final RoomUiState state;
    public final Function0 content;

    public RoomStateLayoutBlock(RoomUiState roomUiState, Function0 content, int changed, int caseIndex) {
        this.caseIndex = caseIndex;
        this.state = roomUiState;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int index = this.caseIndex;
        Composer composer = (Composer)composerArg;
        // The flags are unboxed before the switch, so a null or non-Integer argument throws
        // whatever the caseIndex.
        int flags = (Integer)changedArg;
        switch (index) {
            default: {
                return RoomToolsKt.roomStateSheet(this.state, this.content, this.changed, composer, flags);
            }
            // Case 0 is empty, so it leaves the switch and reaches roomStatePanel below.
            case 0: 
        }
        return RoomToolsKt.roomStatePanel(this.state, this.content, this.changed, composer, flags);
    }
}
