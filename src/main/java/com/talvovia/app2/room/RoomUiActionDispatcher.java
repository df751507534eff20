/*
 * Shows or hides the tools sheet through one no-argument callback. The two constructors differ
 * only in argument order, and that order alone picks the variant: (ui, viewModel) gives 1 and
 * hides the sheet, (viewModel, ui) gives 0 and shows it.
 */
package com.talvovia.app2.room;

import kotlin.jvm.functions.Function0;

public final class RoomUiActionDispatcher implements Function0 {
    // Selects which lambda body this instance runs.
    public final int variant;

    public final RoomUi ui;

    public final RoomViewModel viewModel;

    public RoomUiActionDispatcher(RoomUi ui, RoomViewModel viewModel) {
        this.variant = 1;

        this.ui = ui;

        this.viewModel = viewModel;
    }

    /**
     * Swapping the arguments changes the action, so callers that want the show branch must keep
     * this order.
     */
    public RoomUiActionDispatcher(RoomViewModel viewModel, RoomUi ui) {
        this.variant = 0;

        this.viewModel = viewModel;

        this.ui = ui;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return RoomToolsKt.showToolsSheet(this.ui, this.viewModel);
            default:
                return RoomToolsKt.hideToolsSheet(this.ui, this.viewModel);
        }
    }
}
