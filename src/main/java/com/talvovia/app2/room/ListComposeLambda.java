package com.talvovia.app2.room;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function2;

/**
 * Composable lambdas that capture a list and a click callback.
 */
public final class ListComposeLambda implements Function2 {
    public final int kind;
    public final List items;
    public final Function1 onClick;
    public final int flags;

    public ListComposeLambda(int flags, int kind, List items, Function1 onClick) {
        // Note that flags comes first and kind second here.
        this.kind = kind;
        this.items = items;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // Kinds 0 to 5 each name one strip or banner, and any other kind renders the reaction
        // layer. Every call gets items, onClick and flags unchanged, plus the composer and the
        // unboxed int, which throws NullPointerException if null.
        switch (kind) {
            // Kinds 0 to 5 (gridStripA to C, WorldBanner2, renderBulletStrip, bulletStrip) draw
            // composables declared nowhere in the tree; they stay under src/pending (same path),
            // word for word.
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                throw new IllegalArgumentException("ListComposeLambda kind " + kind);
            default:
                return RoomToolsKt.reactionLayer(items, onClick, flags, (Composer) o, ((Integer) o1).intValue());
        }
    }
}
