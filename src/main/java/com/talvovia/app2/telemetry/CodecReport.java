package com.talvovia.app2.telemetry;

/** Codec details of the outgoing video. */
public final class CodecReport {

    public volatile String codec;
    /**
     * Boxed types let each field stay null until a value is set.
     */
    public volatile Boolean hardware;
    public volatile Integer width;
    public volatile Integer height;

    public volatile Float fps;
    public volatile Float bitrateMbps;
    public volatile Integer keyFrameInterval;
    public volatile String profile;
    public volatile String level;
    public volatile String encoder;
    public volatile String errorText;
    /** A size label, e.g. "1280x720"; device metrics carry the thermal status label here. */
    public volatile String resolution;

}
