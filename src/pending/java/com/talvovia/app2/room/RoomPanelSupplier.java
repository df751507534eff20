package com.talvovia.app2.room;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

// The rest of com.talvovia.app2.room.RoomPanelSupplier: kind 0 (the gift sheet's quantity presets) and
// both constructors are in the build (src/main/java, same path); kind 1 below goes into the first
// commit's paged ToolsSheet (selectTool), which nothing in the tree describes.
public final class RoomPanelSupplier implements Function0 {

    // Selects which wrapped lambda body invoke runs.
    public final int kind;

    public final int index;

    public final MutableState sheet;

    /**
     * Holds a MutableState for kind 0 and a RoomViewModel for kind 1. The two constructors fix kind
     * so the cast in invoke matches.
     */
    public final Object target;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            default:
                return RoomToolsKt$ToolsSheet$2.selectTool((RoomViewModel) this.target, this.index, this.sheet);
        }
    }
}
