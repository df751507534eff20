/*
 * Holds volatile fields for the latest encoder readings, so a reading thread sees each field's
 * last write, though not always a consistent set.
 */
package com.talvovia.app2.telemetry;

/** Latest encoder-pipeline snapshot. */
public final class EncoderStats {

    public volatile int width;
    public volatile int height;
    public volatile int fps;
    public volatile boolean active;
    public volatile long encodeTimeNs;
    public volatile int qp;
    public volatile long frameCount;
    public volatile long bytes;

}
