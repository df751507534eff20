package com.talvovia.app2.room;

import java.util.List;

import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.DisposableEffectScope;

import livekit.org.webrtc.SurfaceViewRenderer;

/**
 * One-argument callback over a RoomViewModel. The type of the argument depends on kind.
 */
public final class RoomModelFn implements Function1 {
    // Selects which lambda body this instance runs.
    public final int switching_field;
    public final RoomViewModel viewModel;

    public RoomModelFn(RoomViewModel roomViewModel, int kind) {
        this.switching_field = kind;
        this.viewModel = roomViewModel;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.switching_field) {
            case 0:
                return CallScreenKt.screenHiddenEffect(this.viewModel, (DisposableEffectScope) argument);
            case 1:
                return RoomScreenKt.roomDisposableEffect(this.viewModel, (DisposableEffectScope) argument);
            case 3:
                return RoomToolsGridKt.applyPickedItems(this.viewModel, (List) argument);
            // Kind 2 (the YouTube player view's binding) and kinds 4 to 8 (the first commit's room
            // option bars) stay under src/pending (same path), word for word.
            case 2:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                throw new IllegalArgumentException("RoomModelFn kind " + this.switching_field);
            // Every kind other than 0 to 8 treats the argument as a SurfaceViewRenderer.
            default:
                return VideoStageKt.invokeReleasePreview(this.viewModel, (SurfaceViewRenderer) argument);
        }
    }
}
