/*
 * Holds an active flag, a sample count and nanosecond timings in volatile fields, with no methods.
 */
package com.talvovia.app2.telemetry;

public final class StreamFlags {
    public volatile boolean active;
    public volatile long lastNanos;
    public volatile int sampleCount;
    public volatile long startNanos;
    public volatile long totalNanos;
}
