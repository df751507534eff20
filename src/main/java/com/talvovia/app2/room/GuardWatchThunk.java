/*
 * Runs a guard action on the captured view model and watch: caseIndex 0 calls trustGuard, and any
 * other value calls kickGuard, each through ToolsGuardLine.Companion; invoke then returns Unit.
 */
package com.talvovia.app2.room;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Shared no-argument lambda for guard actions; caseIndex picks the body.
public final class GuardWatchThunk implements Function0 {
    public final int caseIndex;
    public final RoomViewModel model;
    public final GuardWatch watch;

    public GuardWatchThunk(RoomViewModel roomViewModel, GuardWatch guardWatch, int caseIndex) {
        this.caseIndex = caseIndex;
        this.model = roomViewModel;
        this.watch = guardWatch;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                ToolsGuardLine.Companion.trustGuard(this.model, this.watch);
                return Unit.INSTANCE;
        }
        // This is the path for every caseIndex except 0, negative values included.
        ToolsGuardLine.Companion.kickGuard(this.model, this.watch);
        return Unit.INSTANCE;
    }
}
