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
        // Values 0-1 act on the call screen, 2-3 on comments, 4 on the room lock, 5-6 on the tools
        // sheet and 7 on the video mic. The value 8 and any other value toggle the video camera.
        switch (this.variant) {
            case 0:
                return CallScreenKt$CallBody$8.toggleCallMic(this.uiState, this.viewModel);
            case 1:
                return CallScreenKt$CallBody$8.toggleCallCamera(this.uiState, this.viewModel);
            case 2:
                return RoomToolsGridKt$CommentSheet$2.toggleComments(this.uiState, this.viewModel);
            case 3:
                return RoomToolsGridKt$CommentSheet$2.clearComments(this.uiState, this.viewModel);
            case 4:
                return RoomToolsKt$MoreSheet$3.toggleRoomLock(this.uiState, this.viewModel);
            case 5:
                return RoomToolsKt$ToolsSheet$2.toggleMicFromTools(this.uiState, this.viewModel);
            case 6:
                return RoomToolsKt$ToolsSheet$2.toggleCameraFromTools(this.uiState, this.viewModel);
            case 7:
                return VideoRoomKt$VideoRoomBody$9.toggleVideoMic(this.uiState, this.viewModel);
            default:
                return VideoRoomKt$VideoRoomBody$9.toggleVideoCamera(this.uiState, this.viewModel);
        }
    }
}
