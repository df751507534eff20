/*
 * Binds a view model and its UI state into a no-argument callback; invoke returns toggleMic's
 * result when kind is 0 and toggleCamera's for any other kind.
 */
package com.talvovia.app2.room.v2;

import kotlin.jvm.functions.Function0;

public final class ViewModelAction implements Function0 {

    /**
     * Only zero versus non-zero matters here.
     */
    public final int kind;
    public final VideoLiveV2ViewModel model;
    public final VideoLiveV2ViewModel.V2UiState state;

    public ViewModelAction(VideoLiveV2ViewModel model, VideoLiveV2ViewModel.V2UiState state, int kind) {
        this.kind = kind;
        this.model = model;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        if (this.kind != 0) {
            VideoLiveV2ViewModel vm = this.model;
            VideoLiveV2ViewModel.V2UiState st = this.state;
            return VideoLiveV2ScreenKt.toggleCamera(vm, st);
        }
        VideoLiveV2ViewModel vm = this.model;
        VideoLiveV2ViewModel.V2UiState st = this.state;
        return VideoLiveV2ScreenKt.toggleMic(vm, st);
    }
}
