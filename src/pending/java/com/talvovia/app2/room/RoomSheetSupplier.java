package com.talvovia.app2.room;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

// The rest of com.talvovia.app2.room.RoomSheetSupplier: kind 0 (the topic sheet's Random) and the
// constructor are in the build (src/main/java, same path); the other kinds below go into the first
// commit's paged ToolsSheet (openTool), which nothing in the tree describes.
/**
 * Works over one ui state, view model and sheet holder. Kind 0 saves the topic sheet and any other
 * kind opens the selected tool.
 */
public final class RoomSheetSupplier implements Function0 {

    // Selects which wrapped lambda body invoke runs.
    public final int kind;

    public final RoomUiState uiState;

    public final RoomViewModel viewModel;

    public final MutableState sheet;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            default:
                return RoomToolsKt$ToolsSheet$2.openTool(this.uiState, this.viewModel, this.sheet);
        }
    }
}
