package com.talvovia.app2.telemetry;

/** Fixed bounds with mutable counters and an attached span. */
public final class Bounds {

    public final int minValue;
    public final int maxValue;
    /**
     * count, total and listener are mutable and unsynchronized; only the two bounds are fixed.
     */
    public int count;
    public int total;
    public Span listener;

    public Bounds(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }
}
