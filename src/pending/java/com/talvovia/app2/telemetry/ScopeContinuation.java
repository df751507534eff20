package com.talvovia.app2.telemetry;

/** Continuation for a suspending {@link VideoTelemetry} call. */
public final class ScopeContinuation extends gb.c_2 {

    public VideoTelemetry machine;
    public Object result;
    public int resumeFlags;

    public ScopeContinuation(eb.c_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of resumeFlags before re-entering getState with this continuation.
        this.resumeFlags |= Integer.MIN_VALUE;
        VideoTelemetry telemetry = VideoTelemetry.instance;
        return VideoTelemetry.getState(null, this);
    }
}
