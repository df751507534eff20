/*
 * Starts a session's frame-timing record in the "waiting" state, with every time and interval
 * field at -1 so readers can tell a value that was never measured from a real zero.
 */
package com.talvovia.app2.telemetry;

import androidx.annotation.NonNull;

/** Per-session frame-interval accumulator. */
public final class FrameStats {

    public final long sessionId;
    public final String label;

    public volatile long firstFrameNs;
    public volatile long lastFrameNs;
    public volatile long lastIntervalNs; // -1 = none yet
    public volatile long minIntervalNs;
    public volatile long maxIntervalNs;
    public volatile boolean closed;
    public volatile String status; // starts as "waiting"

    public FrameStats(long sessionId, @NonNull String label) {
        this.sessionId = sessionId;
        this.label = label;
        // Here -1 marks the field as unset, because 0 is a possible nanosecond value.
        this.firstFrameNs = -1;
        this.lastFrameNs = -1;
        this.lastIntervalNs = -1;
        this.minIntervalNs = -1;
        this.maxIntervalNs = -1;
        this.status = "waiting";
    }

}
