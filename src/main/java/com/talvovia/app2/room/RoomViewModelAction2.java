package com.talvovia.app2.room;

import kotlin.jvm.functions.Function0;

/**
 * Thirty actions share this class. Each takes only the view model, so the variant number is the
 * whole identity of the action.
 */
public final class RoomViewModelAction2 implements Function0 {
    // Selects which lambda body this instance runs.
    public final int variant;

    public final RoomViewModel viewModel;

    public RoomViewModelAction2(RoomViewModel viewModel, int variant) {
        this.variant = variant;

        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return CallScreenKt.flipCallCamera(this.viewModel);
            case 22:
                return RoomToolsMoreSheet3Kt.toggleLiveSound(this.viewModel);
            case 23:
                return RoomToolsMoreSheet3Kt.toggleGiftSound(this.viewModel);
            // Kinds 1-21 and 24-29 go into bodies of the first commit's RoomScreen$26, paged
            // ToolsSheet and VideoRoomBody$9 that the tree doesn't hold as such; they stay under
            // src/pending (same path), word for word.
            default:
                throw new IllegalArgumentException("RoomViewModelAction2 kind " + this.variant);
        }
    }
}
