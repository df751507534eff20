/*
 * Pairs a metric name with a mutable sample list and a fixed capacity of 1000. Nothing in this
 * class checks the capacity when samples are added.
 */
package com.talvovia.app2.telemetry;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/** One metric's samples together with its capacity. */
public final class FrameHistory {

    public final String name;
    public final int capacity;
    public final List<KeyedValue> samples = new ArrayList<>();

    public FrameHistory(@NonNull String name) {
        this.name = name;
        this.capacity = 1000;
    }
}
