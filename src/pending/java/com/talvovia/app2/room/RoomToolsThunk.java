package com.talvovia.app2.room;

import callbacks.ActionCallback;

public final class RoomToolsThunk implements ActionCallback{
    public final RoomUi ui;
    public final RoomViewModel viewModel;
    public final int variant;
    public final ActionCallback content;

    @Override
    public final Object invoke() {
        // Variant 0 selects the tool and any other value confirms it. Both targets take ui,
        // viewModel and content in that order.
        return switch (variant) {
            case 0 -> RoomToolsKt.onToolSelected(ui, viewModel, content);
            default -> RoomToolsKt.onToolConfirmed(ui, viewModel, content);
        };
    }

    public RoomToolsThunk(final RoomUi ui, final RoomViewModel viewModel, final ActionCallback content, final int variant) {
        this.variant = variant;
        this.ui = ui;
        this.viewModel = viewModel;
        this.content = content;
    }
}
