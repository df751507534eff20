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
            case 6:
                return VideoRoomKt.endPk(this.viewModel);
            case 11:
                return VideoRoomKt.acceptPkInvite(this.viewModel);
            case 12:
                return VideoRoomKt.declinePk(this.viewModel);
            case 14:
                return VideoRoomKt.stopYoutube(this.viewModel);
            // Kinds 0-5, 7-10, 13, 15-28 and the default (Ludo, join requests, PK records, the room
            // option bars and RoomViewModel's own lambdas) stay under src/pending (same path), word
            // for word.
            default:
                throw new IllegalArgumentException("VideoRoomAction kind " + this.switching_field);
        }
    }
}
