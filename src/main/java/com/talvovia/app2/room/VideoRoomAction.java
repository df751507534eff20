package com.talvovia.app2.room;

import kotlin.jvm.functions.Function0;

/**
 * No-argument action over a single RoomViewModel. kind picks one of thirty handlers: cases 0 to 28
 * plus the default.
 */
public final class VideoRoomAction implements Function0 {
    // Selects which lambda body this instance runs.
    public final int switching_field;
    public final RoomViewModel viewModel;

    /**
     * kind is never range-checked. Any value outside 0 to 28 runs the default case and clears
     * chat.
     */
    public VideoRoomAction(RoomViewModel roomViewModel, int kind) {
        this.switching_field = kind;
        this.viewModel = roomViewModel;
    }

    @Override
    public final Object invoke() {
        // Call sites refer to these handlers only by number. Inserting or renumbering a case
        // silently rebinds existing buttons to other handlers.
        switch (this.switching_field) {
            case 0:
                return VideoRoomKt.closeLudo(this.viewModel);
            case 1:
                return VideoRoomKt.toggleLudoPanel(this.viewModel);
            case 6:
                return VideoRoomKt.endPk(this.viewModel);
            case 11:
                return VideoRoomKt.acceptPkInvite(this.viewModel);
            case 12:
                return VideoRoomKt.declinePk(this.viewModel);
            case 14:
                return VideoRoomKt.stopYoutube(this.viewModel);
            case 15:
                return VideoRoomKt.openLudo(this.viewModel);
            case 16:
                return VideoRoomKt.joinLudo(this.viewModel);
            case 17:
                return VideoRoomKt.leaveLudo(this.viewModel);
            case 18:
                return VideoRoomKt.startLudo(this.viewModel);
            // Kinds 2-5, 7-10, 13, 19-28 and the default (toggleLudoState, join requests, PK records,
            // the room option bars and RoomViewModel's own lambdas) stay under src/pending (same path),
            // word for word.
            default:
                throw new IllegalArgumentException("VideoRoomAction kind " + this.switching_field);
        }
    }
}
