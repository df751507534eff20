package com.talvovia.app2.room;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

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

    public RoomSheetSupplier(RoomUiState roomUiState, RoomViewModel roomViewModel, MutableState sheet, int kind) {
        this.kind = kind;
        this.uiState = roomUiState;
        this.viewModel = roomViewModel;
        this.sheet = sheet;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return TopicSheetContentKt.save(this.uiState, this.viewModel, this.sheet);
            // The other kinds (the first commit's paged ToolsSheet, openTool) are told by nothing in
            // the tree; they stay under src/pending (same path).
            default:
                throw new IllegalArgumentException("RoomSheetSupplier kind " + this.kind);
        }
    }
}
