/*
 * Holds a count, frame size, level, status text and label in volatile fields, with no methods.
 */
package com.talvovia.app2.telemetry;

public final class StreamStats {
    public volatile int count;
    public volatile boolean enabled;
    public volatile int height;
    public volatile int level;
    public volatile String status;
    public volatile int width;
    public volatile String label;
}
