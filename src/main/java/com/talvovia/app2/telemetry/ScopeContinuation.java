package com.talvovia.app2.telemetry;

/** Continuation for a suspending {@link VideoTelemetry} call. */
public final class ScopeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public VideoTelemetry machine;
    public Object result;
    public int resumeFlags;

    public ScopeContinuation(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of resumeFlags before re-entering collectRtcStats with this continuation.
        this.resumeFlags |= Integer.MIN_VALUE;
        VideoTelemetry telemetry = VideoTelemetry.INSTANCE;
        return telemetry.collectRtcStats(null, this);
    }
}
