/*
 * An immutable pair of a nanosecond timestamp and a float value, created by TrackReport.addSample.
 */
package com.talvovia.app2.telemetry;

/** One timestamped value. */
public final class SamplePoint {

    public final long timestampNs;
    public final float value;

    public SamplePoint(long timestampNs, float value) {
        this.timestampNs = timestampNs;
        this.value = value;
    }
}
