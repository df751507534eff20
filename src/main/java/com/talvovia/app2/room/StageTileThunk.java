/*
 * Calls the captured Function1 with the captured StageTile and returns its result. caseIndex 0 and
 * every other value run this same call, so the result does not depend on caseIndex.
 */
package com.talvovia.app2.room;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function0;

// Shared no-argument lambda for stage tile callbacks; caseIndex picks the body.
public final class StageTileThunk implements Function0 {
    public final int caseIndex;
    public final Function1 function;
    public final StageTile tile;

    public StageTileThunk(Function1 function1, StageTile stageTile, int caseIndex) {
        this.caseIndex = caseIndex;
        this.function = function1;
        this.tile = stageTile;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return this.function.invoke(this.tile);
        }
        return this.function.invoke(this.tile);
    }
}
