package com.talvovia.app2.room;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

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

    public RoomPanelSupplier(int index, MutableState setSheet, MutableState other) {
        this.kind = 0;
        this.index = index;
        this.sheet = setSheet;
        this.target = other;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Argument order differs per branch: index comes first here but second for
                // selectTool.
                return GiftSheetContentKt.select(this.index, this.sheet, (MutableState) this.target);
            // Kind 1 (the first commit's paged ToolsSheet, selectTool) is told by nothing in the tree;
            // it stays under src/pending (same path).
            default:
                throw new IllegalArgumentException("RoomPanelSupplier kind " + this.kind);
        }
    }

    public RoomPanelSupplier(RoomViewModel roomViewModel, int index, MutableState setSheet) {
        this.kind = 1;
        this.target = roomViewModel;
        this.index = index;
        this.sheet = setSheet;
    }
}
