/*
 * WebRTC stats callback that hands each delivered RTCStatsReport directly to
 * RoomViewModel.pullInboundStats2, on whichever thread delivers it.
 */
package com.talvovia.app2.room;

import livekit.org.webrtc.RTCStatsCollectorCallback;
import livekit.org.webrtc.RTCStatsReport;

public final class RoomStatsCallback implements RTCStatsCollectorCallback {
    @Override
    public final void onStatsDelivered(RTCStatsReport report) {
        RoomViewModel.pullInboundStats2(report);
    }
}
