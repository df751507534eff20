/*
 * Starts a live session from four captured values: a view model, an activity result launcher, a
 * MutableState and a Context. Kinds 0 and 1 start audio or camera live on the stage, kind 2 starts
 * audio live, and any other kind starts camera live. All four handlers take the values in the same
 * order.
 */
package com.talvovia.app2.room;

import android.content.Context;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;

public final class VideoRoomBodyAction implements Function0 {
    // Selects which lambda body this instance runs.
    public final int switching_field;
    public final ManagedActivityResultLauncher launcher;
    public final RoomViewModel viewModel;
    public final MutableState state;
    public final Context context;

    public VideoRoomBodyAction(RoomViewModel roomViewModel, ManagedActivityResultLauncher launcher, MutableState mutableState, Context context, int kind) {
        this.switching_field = kind;
        this.viewModel = roomViewModel;
        this.launcher = launcher;
        this.state = mutableState;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.switching_field) {
            case 0:
                return VideoRoomKt.startAudioLiveOnStage(this.viewModel, this.launcher, this.state, this.context);
            case 1:
                return VideoRoomKt.startCameraLiveOnStage(this.viewModel, this.launcher, this.state, this.context);
            case 2:
                return VideoRoomKt.startAudioLive(this.viewModel, this.launcher, this.state, this.context);
            // Default covers kind 3 and any other value, so an unexpected kind starts a camera
            // session rather than failing.
            default:
                return VideoRoomKt.startCameraLive(this.viewModel, this.launcher, this.state, this.context);
        }
    }
}
