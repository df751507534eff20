package com.talvovia.app2.room;

import kotlin.jvm.functions.Function0;

public final class RoomCallActionDispatcher implements Function0 {
    // Selects which lambda body this instance runs.
    public final int variant;

    public final RoomUiState uiState;

    public final RoomViewModel viewModel;

    /**
     * Taking uiState first fixes variant 7, toggleVideoMic. The other constructor takes viewModel
     * first plus an explicit variant.
     */
    public RoomCallActionDispatcher(RoomUiState uiState, RoomViewModel viewModel) {
        this.variant = 7;

        this.uiState = uiState;

        this.viewModel = viewModel;
    }

    public RoomCallActionDispatcher(RoomViewModel viewModel, RoomUiState uiState, int variant) {
        this.variant = variant;

        this.viewModel = viewModel;

        this.uiState = uiState;
    }

    @Override
    public final Object invoke() {
        // Values 0-1 act on the call screen, 2-3 on the comment settings, 4 on the slow-mode row, 5-6 on the tools
        // sheet and 7 on the video mic. The value 8 and any other value toggle the video camera.
        switch (this.variant) {
            case 0:
                return CallScreenKt.toggleCallMic(this.uiState, this.viewModel);
            case 1:
                return CallScreenKt.toggleCallCamera(this.uiState, this.viewModel);
            case 2:
                return RoomToolsGridKt.cycleChatScale(this.uiState, this.viewModel);
            case 3:
                return RoomToolsGridKt.cycleChatMode(this.uiState, this.viewModel);
            case 4:
                return RoomToolsKt.slowModeInfo(this.uiState, this.viewModel);
            case 5:
                return RoomToolsKt.toggleMicFromTools(this.uiState, this.viewModel);
            case 6:
                return RoomToolsKt.toggleCameraFromTools(this.uiState, this.viewModel);
            case 7:
                return VideoRoomKt.toggleVideoMic(this.uiState, this.viewModel);
            default:
                return VideoRoomKt.toggleVideoCamera(this.uiState, this.viewModel);
        }
    }
}
