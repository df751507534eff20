package com.talvovia.app2.room;

import kotlin.jvm.functions.Function0;

// The rest of com.talvovia.app2.room.VideoRoomAction: its kinds 6 (End PK), 11 / 12 (the PK invite's
// Accept / Decline), 14 (the YouTube panel's stop), the Ludo panel's 0 (close), 1 (hide), 15-18 (open,
// join, leave, start) and the constructor are in the build (src/main/java, same path; RoomScreen draws
// the video room's PK bar, invite card, YouTube panel and Ludo panel through them).
// The kinds below: toggleLudoState (nothing tells which Ludo state it flips), the stage invite's and
// join request's, PK records, the first commit's room option bars (roomOptionBars*, refreshRoomOptions,
// roomScreenCallback/Action) and RoomViewModel's own lambdas (videoTelemetryTrack,
// onArmSubscriptionWatch, onEndRoom, musicDelegate, onClearChat), which the tree doesn't hold as such.

/**
 * No-argument action over a single RoomViewModel. kind picks one of thirty handlers: cases 0 to 28
 * plus the default.
 */
public final class VideoRoomAction implements Function0 {
    // Selects which lambda body this instance runs.
    public final int switching_field;
    public final RoomViewModel viewModel;

    @Override
    public final Object invoke() {
        // Call sites refer to these handlers only by number. Inserting or renumbering a case
        // silently rebinds existing buttons to other handlers.
        switch (this.switching_field) {
            case 2:
                return VideoRoomKt$VideoRoomBody$9.toggleLudoState(this.viewModel);
            case 3:
                return VideoRoomKt$VideoRoomBody$9.endPkFromMenu(this.viewModel);
            case 4:
                return VideoRoomKt$VideoRoomBody$9.declineInvite(this.viewModel);
            case 5:
                return VideoRoomKt$VideoRoomBody$9.repeatCombo(this.viewModel);
            case 7:
                return VideoRoomKt$VideoRoomBody$9.cancelJoinRequest(this.viewModel);
            case 8:
                return VideoRoomKt$VideoRoomBody$9.askToJoinAudioOnly(this.viewModel);
            case 9:
                return VideoRoomKt$VideoRoomBody$9.askToJoinWithCamera(this.viewModel);
            case 10:
                return VideoRoomKt$VideoRoomBody$9.followHostChannel(this.viewModel);
            case 13:
                return VideoRoomKt$VideoRoomBody$9.openPkRecords(this.viewModel);
            case 19:
                return RoomScreenKt.roomScreenCallback(this.viewModel);
            case 20:
                return RoomScreenKt.roomScreenAction(this.viewModel);
            case 21:
                return RoomToolsKt.roomOptionBarsModel(this.viewModel);
            case 22:
                return RoomToolsKt.roomOptionBarsCallback(this.viewModel);
            case 23:
                return RoomToolsKt.roomOptionBarsModelAction(this.viewModel);
            case 24:
                return RoomToolsKt.refreshRoomOptions(this.viewModel);
            case 25:
                return RoomViewModel.videoTelemetryTrack(this.viewModel);
            case 26:
                return RoomViewModel.onArmSubscriptionWatch(this.viewModel);
            case 27:
                return RoomViewModel.onEndRoom(this.viewModel);
            case 28:
                return RoomViewModel.musicDelegate(this.viewModel);
            // Reached for 29 and for any other unmatched kind, negative values included.
            default:
                return RoomViewModel.onClearChat(this.viewModel);
        }
    }
}
