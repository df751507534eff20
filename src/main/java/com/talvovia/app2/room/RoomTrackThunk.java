/*
 * Defers one of three RoomViewModel handlers for a RemoteVideoTrack. Variant 0 runs
 * handleRemoteTrack, 1 runs handleRemoteTrackUpdate and any other value runs
 * handleRemoteTrackRelease, each with the captured view model and track.
 */
package com.talvovia.app2.room;

import io.livekit.android.room.track.RemoteVideoTrack;

import kotlin.jvm.functions.Function0;

public final class RoomTrackThunk implements Function0 {
    public final RoomViewModel viewModel;
    public final RemoteVideoTrack track;
    public final int variant;

    @Override
    public final Object invoke() {
        return switch (variant) {
            case 0 -> RoomViewModel.handleRemoteTrack(viewModel, track);
            case 1 -> RoomViewModel.handleRemoteTrackUpdate(viewModel, track);
            default -> RoomViewModel.handleRemoteTrackRelease(viewModel, track);
        };
    }

    public RoomTrackThunk(final RoomViewModel viewModel, final RemoteVideoTrack track, final int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
        this.track = track;
    }
}
