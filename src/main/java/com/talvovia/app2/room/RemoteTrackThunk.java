/*
 * No-argument function bound to one RoomViewModel and one RemoteTrackPublication. Invoking it
 * returns RoomViewModel.subscriptionStatusName for classId 0 and RoomViewModel.publicationLabel
 * for any other classId, and each gets the same two captured values.
 */
package com.talvovia.app2.room;

import io.livekit.android.room.track.RemoteTrackPublication;

import kotlin.jvm.functions.Function0;

public final class RemoteTrackThunk implements Function0 {
    public final int classId;
    public final RoomViewModel viewModel;
    public final RemoteTrackPublication publication;

    public RemoteTrackThunk(RoomViewModel viewModel, RemoteTrackPublication publication, int classId) {
        this.classId = classId;
        this.viewModel = viewModel;
        this.publication = publication;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return RoomViewModel.subscriptionStatusName(this.viewModel, this.publication);
            default:
                return RoomViewModel.publicationLabel(this.viewModel, this.publication);
        }
    }
}
