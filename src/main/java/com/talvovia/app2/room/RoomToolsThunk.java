/*
 * Binds a RoomUi, a view model and a content callback to a no-argument action. Variant 0 calls
 * RoomToolsKt.onToolSelected and every other variant calls RoomToolsKt.onToolConfirmed, passing
 * the three values in the same order.
 */
package com.talvovia.app2.room;

import kotlin.jvm.functions.Function0;

public final class RoomToolsThunk implements Function0{
    public final RoomUi ui;
    public final RoomViewModel viewModel;
    public final int variant;
    public final Function0 content;

    @Override
    public final Object invoke() {
        return switch (variant) {
            case 0 -> RoomToolsKt.onToolSelected(ui, viewModel, content);
            default -> RoomToolsKt.onToolConfirmed(ui, viewModel, content);
        };
    }

    public RoomToolsThunk(final RoomUi ui, final RoomViewModel viewModel, final Function0 content, final int variant) {
        this.variant = variant;
        this.ui = ui;
        this.viewModel = viewModel;
        this.content = content;
    }
}
