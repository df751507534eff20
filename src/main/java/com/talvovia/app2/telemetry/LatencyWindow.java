/*
 * Immutable value holding one latency summary: sample count, average and maximum in milliseconds,
 * and the 50th, 95th and 99th percentiles. The no-argument form is the empty summary, with NaN
 * percentiles, which is what LatencyTracker.percentile returns for zero samples.
 */
package com.talvovia.app2.telemetry;

public final class LatencyWindow {
    public final long count;
    public final float avgMs;
    public final float maxMs;
    public final float p50;
    public final float p95;
    public final float p99;

    public LatencyWindow() {
        this(0L, 0.0f, 0.0f, Float.NaN, Float.NaN, Float.NaN);
    }

    public LatencyWindow(long count, float avgMs, float maxMs, float p50, float p95, float p99) {
        this.count = count;
        this.avgMs = avgMs;
        this.maxMs = maxMs;
        this.p50 = p50;
        this.p95 = p95;
        this.p99 = p99;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LatencyWindow)) return false;
        LatencyWindow that = (LatencyWindow) other;
        if (count != that.count) return false;
        // Float.compare makes NaN equal to NaN, so two empty windows are equal, while 0.0 and -0.0
        // count as different.
        if (Float.compare(avgMs, that.avgMs) != 0) return false;
        if (Float.compare(maxMs, that.maxMs) != 0) return false;
        if (Float.compare(p50, that.p50) != 0) return false;
        if (Float.compare(p95, that.p95) != 0) return false;
        return Float.compare(p99, that.p99) == 0;
    }

    @Override
    public int hashCode() {
        // Each field's hash is added and the total multiplied by 31, in the same field order that
        // equals checks.
        int h = Long.hashCode(count) * 31;
        h = (Float.hashCode(avgMs) + h) * 31;
        h = (Float.hashCode(maxMs) + h) * 31;
        h = (Float.hashCode(p50) + h) * 31;
        h = (Float.hashCode(p95) + h) * 31;
        return Float.hashCode(p99) + h;
    }

    @Override
    public String toString() {
        return "Window(count=" + count + ", avgMs=" + avgMs + ", maxMs=" + maxMs
                + ", p50=" + p50 + ", p95=" + p95 + ", p99=" + p99 + ")";
    }
}
