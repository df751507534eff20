/*
 * Re-runs one of four PK composables with the captured state, time, content and changed value,
 * passing the Composer and changed flags from invoke straight through. caseIndex 0 picks
 * renderPkBar, 1 renderShowdownCard, 2 renderPkBarRetry, and any other value renderPkBarAlt. The
 * chosen call's result is returned as is.
 */
package com.talvovia.app2.room;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Shared composable restart lambda for the PK views; caseIndex picks which.
public final class PkComposeBlock implements Function2 {
    public final int caseIndex;
    public final int changed;
    public final PkState state;
    public final Function0 content;
    public final long time;

    public PkComposeBlock(PkState pkState, long time, Function0 content, int changed, int caseIndex) {
        this.caseIndex = caseIndex;
        this.state = pkState;
        this.time = time;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int index = this.caseIndex;
        switch (index) {
            // The default label is written first but only catches values other than 0, 1 and 2.
            // For example, caseIndex 5 renders renderPkBarAlt.
            default: {
                Composer composer = (Composer)composerArg;
                int flags = (Integer)changedArg;
                return PkKt.renderPkBarAlt(this.state, this.time, this.content, this.changed, composer, flags);
            }
            case 1: {
                Composer composer = (Composer)composerArg;
                int flags = (Integer)changedArg;
                return PkKt.renderShowdownCard(this.state, this.time, this.content, this.changed, composer, flags);
            }
            case 0: {
                Composer composer = (Composer)composerArg;
                int flags = (Integer)changedArg;
                return PkKt.renderPkBar(this.state, this.time, this.content, this.changed, composer, flags);
            }
            // Case 2 has an empty body and leaves the switch, so it reaches the renderPkBarRetry
            // call below.
            case 2: 
        }
        Composer composer = (Composer)composerArg;
        int flags = (Integer)changedArg;
        return PkKt.renderPkBarRetry(this.state, this.time, this.content, this.changed, composer, flags);
    }
}
