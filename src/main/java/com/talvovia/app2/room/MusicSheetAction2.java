/*
 * Turns one MusicEngine command into a no-argument callback chosen by the mode given at
 * construction: 0 calls prev, 1 toggle and 2 next.
 */
package com.talvovia.app2.room;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MusicSheetAction2 implements Function0 {
    public final int mode;
    public final MusicEngine engine;

    public MusicSheetAction2(MusicEngine engine, int mode) {
        this.mode = mode;
        this.engine = engine;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Any mode outside 0 to 2, negative values included, falls through to stop instead of
        // failing.
        switch (this.mode) {
            case 0:
                this.engine.prev();
                return Unit.INSTANCE;
            case 1:
                this.engine.toggle();
                return Unit.INSTANCE;
            case 2:
                this.engine.next();
                return Unit.INSTANCE;
            default:
                this.engine.stop();
                return Unit.INSTANCE;
        }
    }
}
