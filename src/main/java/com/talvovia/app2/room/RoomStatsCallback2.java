/*
 * Bridges a WebRTC stats callback into RoomViewModel.perfReport. Each report is tagged with a
 * captured session id and a boolean chosen by kind.
 */
package com.talvovia.app2.room;

import livekit.org.webrtc.RTCStatsCollectorCallback;
import livekit.org.webrtc.RTCStatsReport;

// Receives WebRTC stats reports and hands them to the perf tracking of a RoomViewModel.
public final class RoomStatsCallback2 implements RTCStatsCollectorCallback {

  public final RoomViewModel viewModel;

  public final String sessionId;

  public final int kind;

  public RoomStatsCallback2(RoomViewModel viewModel, int kind, String sessionId) {
    this.kind = kind;
    this.viewModel = viewModel;
    this.sessionId = sessionId;
  }

  @Override
  public final void onStatsDelivered(RTCStatsReport report) {

    // Kind 0 passes false as the last argument, and every other kind passes true. Any result of
    // perfReport is not used.
    switch (kind) {
        case 0: {
          viewModel.perfReport(report, sessionId, false);
          return;
        }
      default: {
          viewModel.perfReport(report, sessionId, true);
          return;
        }
    }

  }
}
