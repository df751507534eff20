/*
 * Binds a RoomViewModel and a boolean to one of five handlers and runs that handler when invoked.
 * Kind picks the handler, and any value of 4 or more, or below 0, goes to onCheckChanged.
 */
package com.talvovia.app2.room;

import kotlin.jvm.functions.Function0;

public final class RoomViewModelAction implements Function0 {

    // Selects which wrapped lambda body invoke runs.
    public final int kind;

    public final boolean flag;

    public final RoomViewModel viewModel;

    /**
     * This two-argument form always selects kind 1, the RoomScreenKt.onFlagChanged handler.
     */
    public RoomViewModelAction(RoomViewModel roomViewModel, boolean flag) {
        this.kind = 1;
        this.flag = flag;
        this.viewModel = roomViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return RoomToolsGridKt.setEnabled(this.viewModel, this.flag);
            case 1:
                return RoomScreenKt.onFlagChanged(this.viewModel, this.flag);
            case 2:
                return RoomViewModel.onSwitchChanged(this.viewModel, this.flag);
            case 3:
                return RoomViewModel.onToggleChanged(this.viewModel, this.flag);
            default:
                return RoomViewModel.onCheckChanged(this.viewModel, this.flag);
        }
    }

    /**
     * Takes kind explicitly, which reaches the other four handlers.
     */
    public RoomViewModelAction(RoomViewModel roomViewModel, boolean flag, int kind) {
        this.kind = kind;
        this.viewModel = roomViewModel;
        this.flag = flag;
    }
}
