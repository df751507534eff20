package com.talvovia.app2.telemetry;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Per-video-track frame stats. */
public final class VideoStats {

    /** Stable key for the track. */
    public final String deviceId;
    public volatile long frameCount;
    /** False until the track has been instrumented. */
    public volatile boolean instrumented;
    public volatile long firstFrameTimeNs;
    public volatile long lastFrameTimeNs;

    // Running mean over consecutive frame intervals: count and sum, plus the largest interval.
    public volatile long intervalCount;
    public volatile long intervalSumNs;
    public volatile long maxIntervalNs;

    // Size and rotation of the last frame.
    public volatile int width;
    public volatile int height;
    public volatile int rotation;
    // When set, displaySize() ignores the rotation.
    public volatile boolean mirrored;

    public volatile Float reportedFps;
    public volatile String deviceLabel;

    public VideoStats(@NonNull String deviceId) {
        this.deviceId = deviceId;
    }

    @NonNull
    public final InstrumentationState state() {
        // Not being instrumented wins even if frames were counted. NO_DATA means instrumented with
        // no frames yet.
        if (!instrumented) {
            return InstrumentationState.NOT_INSTRUMENTED;
        }
        if (frameCount == 0L) {
            return InstrumentationState.NO_DATA;
        }
        return InstrumentationState.OBSERVED;
    }

    /** Frame rate from the mean interval, or null before any interval was measured. */
    @Nullable
    public final Float averageFps() {
        // Both counters must be positive to avoid dividing by zero. For example, 30 intervals
        // summing to 1e9 ns give a 33.3 ms mean and 30.0 fps.
        if (intervalCount > 0L && intervalSumNs > 0L) {
            return (float) (1E09 / ((double) intervalSumNs / intervalCount));
        }
        return null;
    }

    public final void onFrame(int width, int height, int rotation, long timestampNs) {
        // The previous timestamp is read before it is overwritten, because the interval is
        // measured against it.
        long previous = this.lastFrameTimeNs;
        this.lastFrameTimeNs = timestampNs;
        // Zero means no frame yet, so a real timestamp of 0 is treated the same as none.
        if (firstFrameTimeNs == 0L) {
            firstFrameTimeNs = timestampNs;
        }
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        frameCount += 1L;
        // The first frame has no predecessor and adds no interval.
        if (previous != 0L) {
            long interval = timestampNs - previous;
            // Equal or backward timestamps still count as frames but add no interval and do not
            // change the maximum.
            if (interval > 0L) {
                this.intervalCount += 1L;
                intervalSumNs += interval;
                if (interval > maxIntervalNs) {
                    maxIntervalNs = interval;
                }
            }
        }
    }

    /** "WxH" as displayed, swapped for 90/270 rotations; null before a sized frame. */
    @Nullable
    public final String displaySize() {
        if (width > 0 && height > 0) {
            // When mirrored, rotation is ignored and the size is kept unswapped.
            if (mirrored) {
                return width + "x" + height;
            }
            // At 0 or 180 the size is kept; at 90 or 270, 640x480 shows as 480x640. A negative
            // value such as -90 also swaps.
            if (rotation % 180 == 0) {
                return width + "x" + height;
            }
            return height + "x" + width;
        }
        return null;
    }

    /** "WxH" of the frame as received; null before a sized frame. */
    @Nullable
    public final String frameSize() {
        if (width > 0 && height > 0) {
            return width + "x" + height;
        }
        return null;
    }
}
