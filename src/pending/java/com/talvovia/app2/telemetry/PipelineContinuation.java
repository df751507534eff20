package com.talvovia.app2.telemetry;

/** Continuation for a suspending {@link VideoBlackMonitor} call. */
public final class PipelineContinuation extends gb.c_2 {

    public TimingSession session;
    public int stepIndex;
    public n6.z1_2 dispatcher;
    public long startTimeNs;
    public nb.a_2 scope;
    public VideoBlackMonitor stateMachine;
    public Object result;
    public int resumeFlags;

    public PipelineContinuation(eb.c_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of resumeFlags before re-entering NOT_APPLICABLE with this continuation
        // and null for the other arguments.
        this.resumeFlags |= Integer.MIN_VALUE;
        VideoBlackMonitor monitor = VideoBlackMonitor.instance;
        return VideoBlackMonitor.NOT_APPLICABLE(null, null, null, this);
    }
}
