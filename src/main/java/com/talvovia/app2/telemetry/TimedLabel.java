/*
 * An immutable record of a label with an optional unit, its source and a timestamp, where unit is
 * the only field marked nullable.
 */
package com.talvovia.app2.telemetry;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** A label with its unit, source and timestamp. */
public final class TimedLabel {

    public final String label;
    public final String unit;
    public final String source;
    /**
     * Uses milliseconds, unlike the nanosecond timestamps in SamplePoint and FrameStats.
     */
    public final long timestampMs;

    public TimedLabel(@NonNull String label, @Nullable String unit,
                      @NonNull String source, long timestampMs) {
        this.label = label;
        this.unit = unit;
        this.source = source;
        this.timestampMs = timestampMs;
    }
}
