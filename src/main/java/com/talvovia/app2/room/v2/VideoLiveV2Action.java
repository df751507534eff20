/*
 * Turns one view-model command into a no-argument callback on the captured view model: mode 0
 * calls admitNext, 1 acceptCapacity, 2 declineCapacity, 3 raiseHand, and any other value
 * switchCamera.
 */
package com.talvovia.app2.room.v2;

import kotlin.jvm.functions.Function0;

public final class VideoLiveV2Action implements Function0 {
    public final int mode;
    public final VideoLiveV2ViewModel viewModel;

    public VideoLiveV2Action(VideoLiveV2ViewModel viewModel, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The default branch takes every remaining value, so an out-of-range mode calls
        // switchCamera instead of failing.
        switch (this.mode) {
            case 0:
                return VideoLiveV2ScreenKt.admitNext(this.viewModel);
            case 1:
                return VideoLiveV2ScreenKt.acceptCapacity(this.viewModel);
            case 2:
                return VideoLiveV2ScreenKt.declineCapacity(this.viewModel);
            case 3:
                return VideoLiveV2ScreenKt.raiseHand(this.viewModel);
            default:
                return VideoLiveV2ScreenKt.switchCamera(this.viewModel);
        }
    }
}
