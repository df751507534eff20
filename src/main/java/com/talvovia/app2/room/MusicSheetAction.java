/*
 * Turns a music engine and a track index into a no-argument action: kind 0 plays the track at that
 * index, and any other kind removes it.
 */
package com.talvovia.app2.room;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MusicSheetAction implements Function0 {
    // Selects which lambda body this instance runs.
    public final int switching_field;
    public final MusicEngine engine;
    public final int index;

    public MusicSheetAction(MusicEngine engine, int index, int kind) {
        this.switching_field = kind;
        this.engine = engine;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.switching_field) {
            case 0:
                // Both branches return Unit.INSTANCE because Function0 must return an object, and
                // the engine calls' own results are not passed on.
                this.engine.play(this.index);
                return Unit.INSTANCE;
            default:
                this.engine.remove(this.index);
                return Unit.INSTANCE;
        }
    }
}
