/*
 * Collects one track's samples in call order, alongside the id, label, kind, direction and bounds
 * fixed at construction. addSample wraps each value and its timestamp in a SamplePoint. Values
 * outside minValue..maxValue are still stored, and NaN is the only value that is skipped.
 */
package com.talvovia.app2.telemetry;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/** One track's history of timestamped values. */
public final class TrackReport {

    public final String trackId;
    public final String label;
    public final int kind;
    public final Direction source;
    public final float minValue;
    public final float maxValue;
    public final List<SamplePoint> samples = new ArrayList<>();

    public TrackReport(@NonNull String trackId, @NonNull String label,
                       int kind, @NonNull Direction source,
                       float minValue, float maxValue) {
        this.trackId = trackId;
        this.label = label;
        this.kind = kind;
        this.source = source;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public void addSample(float value, long timestampNs) {
        // NaN values are not recorded.
        if (Float.isNaN(value)) return;
        // No sorting by timestampNs takes place, so out-of-order timestamps stay in the order they
        // were added.
        samples.add(new SamplePoint(timestampNs, value));
    }
}
