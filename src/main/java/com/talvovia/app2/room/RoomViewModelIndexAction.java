/*
 * Runs one index-based view-model action as a no-argument callback, binding the index at
 * construction so each row can carry its own slot, filter or seat number. Variants 0 to 3 select a
 * tool slot, clear it, apply a filter or lock a seat; any other value unlocks the seat at index.
 */
package com.talvovia.app2.room;

import kotlin.jvm.functions.Function0;

public final class RoomViewModelIndexAction implements Function0 {
    // Selects which lambda body this instance runs.
    public final int variant;

    public final RoomViewModel viewModel;

    /**
     * Not checked here; its valid range is whatever the called function accepts.
     */
    public final int index;

    public RoomViewModelIndexAction(RoomViewModel viewModel, int index, int variant) {
        this.variant = variant;

        this.viewModel = viewModel;

        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return RoomToolsKt.selectToolSlot(this.viewModel, this.index);
            case 1:
                return RoomToolsKt.clearToolSlot(this.viewModel, this.index);
            case 2:
                return VideoRoomKt.applyFilter(this.viewModel, this.index);
            case 3:
                return RoomViewModel.lockSeatAt(this.viewModel, this.index);
            default:
                return RoomViewModel.unlockSeatAt(this.viewModel, this.index);
        }
    }
}
