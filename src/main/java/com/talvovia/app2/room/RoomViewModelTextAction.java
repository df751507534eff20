/*
 * Sends a captured string through one of four view-model paths when invoked with no arguments:
 * variant 0 posts it as an announcement, 1 as a chat message, 2 as the room title and any other
 * value as the notice. The text is fixed at construction, so each different string needs its own
 * instance.
 */
package com.talvovia.app2.room;

import kotlin.jvm.functions.Function0;

public final class RoomViewModelTextAction implements Function0 {
    // Selects which lambda body this instance runs.
    public final int variant;

    public final RoomViewModel viewModel;

    public final String text;

    public RoomViewModelTextAction(RoomViewModel viewModel, int variant, String text) {
        this.variant = variant;

        this.viewModel = viewModel;

        this.text = text;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return RoomToolsKt.sendAnnouncement(this.viewModel, this.text);
            case 1:
                return RoomViewModel.sendChatMessage(this.viewModel, this.text);
            case 2:
                return RoomViewModel.updateRoomTitle(this.viewModel, this.text);
            default:
                return RoomViewModel.updateNotice(this.viewModel, this.text);
        }
    }
}
