package com.talvovia.app2.telemetry;

/** Continuation for a suspending {@link VideoBlackMonitor} call. */
public final class PipelineContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public TimingSession session;
    public int stepIndex;
    public probes.TrackProbes dispatcher;
    public long startTimeNs;
    public kotlin.jvm.functions.Function0 scope;
    public VideoBlackMonitor stateMachine;
    public Object result;
    public int resumeFlags;

    public PipelineContinuation(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of resumeFlags before re-entering monitorTrack with this continuation
        // and null for the other arguments.
        this.resumeFlags |= Integer.MIN_VALUE;
        VideoBlackMonitor monitor = VideoBlackMonitor.INSTANCE;
        return monitor.monitorTrack(null, null, null, this);
    }
}
