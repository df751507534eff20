package com.talvovia.app2.room;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class ComposableInvoker implements Function2 {
    public final int kind;
    public final String label;
    public final int size;

    public ComposableInvoker(String label, int size, int kind) {
        this.kind = kind;
        this.label = label;
        this.size = size;
    }

    @Override // Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // Kind 0 draws the grid header; any other kind draws the invite header. composerArg must be a
        // Composer and changedArg an Integer.
        switch (this.kind) {
            case 0:
                RoomToolsGridKt.GridHead(this.label, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.size | 1));
                return Unit.INSTANCE;
            default:
                RoomSheetPiecesKt.InviteHead(this.label, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.size | 1));
                return Unit.INSTANCE;
        }
    }
}
