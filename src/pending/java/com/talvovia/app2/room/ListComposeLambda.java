package com.talvovia.app2.room;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function2;

// The rest of ListComposeLambda: its last kind (the room's floating reactions, RoomToolsKt.reactionLayer)
// and the constructor are in the build (src/main/java, same path); kinds 0 to 5 (gridStripA to C,
// WorldBanner2, renderBulletStrip, bulletStrip) draw composables declared nowhere, whose lists and
// callbacks don't tell what they show.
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
            case 0:
                return RoomToolsGridKt.gridStripA(items, onClick, flags, (Composer) o, ((Integer) o1).intValue());
            case 1:
                return RoomToolsGridKt.gridStripB(items, onClick, flags, (Composer) o, ((Integer) o1).intValue());
            case 2:
                return RoomToolsGridKt.gridStripC(items, onClick, flags, (Composer) o, ((Integer) o1).intValue());
            case 3:
                return RoomToolsGridKt.WorldBanner2(items, onClick, flags, (Composer) o, ((Integer) o1).intValue());
            case 4:
                return RoomToolsKt.renderBulletStrip(items, onClick, flags, (Composer) o, ((Integer) o1).intValue());
            case 5:
                return RoomToolsKt.bulletStrip(items, onClick, flags, (Composer) o, ((Integer) o1).intValue());
            default:
                return RoomToolsKt.reactionLayer(items, onClick, flags, (Composer) o, ((Integer) o1).intValue());
        }
    }
}
