/*
 * Supplies fresh state holders for the room screens through one no-argument callback that captures
 * nothing, so one class can stand in for many state initializers. Values 0 to 13 each call their
 * own factory, and any other value, negatives included, builds the stage layout state.
 */
package com.talvovia.app2.room;

import kotlin.jvm.functions.Function0;

public final class RoomStaticActionDispatcher implements Function0 {
    // Selects which lambda body this instance runs.
    public final int variant;

    /**
     * The value is not checked here; it is read only by invoke.
     */
    public RoomStaticActionDispatcher(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return RoomScreenKt.newFlagState();
            case 1:
                return RoomScreenKt.newCounterState();
            case 2:
                return GiftFxKt.newGiftQueue();
            case 3:
                return GiftFxKt.newGiftAnimState();
            case 4:
                // Variant 4 is the only case that goes to QxGl rather than a screen's own factory
                // functions.
                return QxGl.createRenderer();
            case 5:
                return RoomScreenKt.newSheetState();
            case 6:
                return RoomScreenKt.newDialogState();
            case 7:
                return RoomScreenKt.newMenuState();
            case 8:
                return RoomToolsKt.newToolsTabState();
            case 9:
                return RoomToolsKt.newSelectionState();
            case 10:
                return RoomToolsKt.newSearchQuery();
            case 11:
                return RoomToolsKt.newExpandedState();
            case 12:
                return VideoRoomKt.newFilterState();
            case 13:
                return VideoStageKt.newFocusedIndex();
            default:
                return VideoStageKt.newStageLayoutState();
        }
    }
}
