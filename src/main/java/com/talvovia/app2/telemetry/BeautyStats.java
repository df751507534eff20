package com.talvovia.app2.telemetry;

/** Remote stats for the beauty stream. */
public final class BeautyStats {

    /**
     * Each field is volatile on its own, so a reader can see values from two different updates.
     */
    public volatile boolean valid;
    public volatile String label;
    public volatile float rtt;
    public volatile float loss;
    public volatile float bitrate;

}
