package com.talvovia.app2.room;

import kotlin.jvm.functions.Function0;

/**
 * No-argument action bound to one engine and one track index.
 */
public final class MusicSheetAction implements a_2 {
    // Selects which lambda body this instance runs.
    public final int switching_field;
    public final MusicEngine engine;
    public final int index;

    public MusicSheetAction(MusicEngine library, int i, int kind) {
        this.switching_field = kind;
        this.engine = library;
        this.index = i;
    }

    @Override
    public final Object invoke() {
        switch (this.switching_field) {
            case 0:
                return RoomToolsGridKt$MusicSheet$1.playAt(this.engine, this.index);
            // Every kind other than 0 removes the track instead of playing it.
            default:
                return RoomToolsGridKt$MusicSheet$1.removeTrack(this.engine, this.index);
        }
    }
}
