package com.talvovia.app2.telemetry;

/**
 * Holds the locals of a suspended processRange call on the owner repository.
 */
public final class ProcessRangeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public RoomTelemetryRepository outer;
    public Object first;
    public Object second;
    public boolean flag;
    public int index;
    public int limit;
    public int position;
    public int count;
    public Object third;
    public Object result;
    public int resultState;
    public final RoomTelemetryRepository owner;

    public ProcessRangeContinuation(RoomTelemetryRepository owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // marks the suspended call as being resumed
        resultState |= 0x80000000;
        // Re-enters processRange with this object. The arguments are nulls and zeros, so resuming
        // relies on the fields held here.
        return owner.runDevTestCommand(null, null, 0, 0, this);
    }
}
