package com.talvovia.app2.room;

import androidx.media3.ui.PlayerView;

import java.util.List;

import kotlin.jvm.functions.Function1;

import livekit.org.webrtc.SurfaceViewRenderer;

import androidx.compose.runtime.DisposableEffectScope;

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
    public final Object invoke(Object obj) {
        switch (this.switching_field) {
            case 0:
                return CallScreenKt.screenHiddenEffect(this.viewModel, (DisposableEffectScope) obj);
            case 1:
                return RoomScreenKt.roomDisposableEffect(this.viewModel, (DisposableEffectScope) obj);
            case 2:
                return RoomToolsGridKt.bindPlayerView(this.viewModel, (PlayerView) obj);
            case 3:
                return RoomToolsGridKt.applyPickedItems(this.viewModel, (List) obj);
            // Kinds 4 to 7 unbox the argument as Integer. A null argument throws
            // NullPointerException here, before the handler runs.
            case 4:
                {
                    int intValue = (Integer) obj;
                    return RoomToolsKt.onOptionSelected(this.viewModel, intValue);
                }
            case 5:
                {
                    int intValue = (Integer) obj;
                    return RoomToolsKt.onOptionBarSelected(this.viewModel, intValue);
                }
            case 6:
                {
                    int intValue = (Integer) obj;
                    return RoomToolsKt.roomSheetModel(this.viewModel, intValue);
                }
            case 7:
                {
                    int intValue = (Integer) obj;
                    return RoomToolsKt.roomOptionBars(this.viewModel, intValue);
                }
            case 8:
                return RoomToolsKt.onRoomOptionSelected(this.viewModel, (String) obj);
            // Every kind other than 0 to 8 treats the argument as a SurfaceViewRenderer.
            default:
                return VideoStageKt.invokeReleasePreview(this.viewModel, (SurfaceViewRenderer) obj);
        }
    }
}
