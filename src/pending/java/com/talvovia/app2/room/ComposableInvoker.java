package com.talvovia.app2.room;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ComposableInvoker implements d_2 {
    public final int kind;
    public final String label;
    public final int size;

    public ComposableInvoker(String label, int size, int kind) {
        this.kind = kind;
        this.label = label;
        this.size = size;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        // Kind 0 draws the grid header; any other kind draws the invite header. obj must be a
        // Composer and obj2 an Integer.
        switch (this.kind) {
            case 0:
                return RoomToolsGridKt.gridHead(this.label, this.size, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return RoomToolsKt.inviteHead(this.label, this.size, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
