/*
 * Implements the WebRTC Loggable hook by handing each message, severity and tag unchanged to
 * QxRtcTrace.handleLog.
 */
package com.talvovia.app2.room;

import livekit.org.webrtc.Loggable;
import livekit.org.webrtc.Logging;

public final class RtcLogForwarder implements Loggable {
    @Override // livekit.org.webrtc.Loggable
    public final void onLogMessage(String message, Logging.Severity severity, String tag) {
        QxRtcTrace.handleLog(message, severity, tag);
    }
}
