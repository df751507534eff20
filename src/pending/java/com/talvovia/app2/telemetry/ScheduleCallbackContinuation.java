package com.talvovia.app2.telemetry;

/**
 * Holds the duration and callback of a suspended scheduleCallback call on the owner repository.
 */
public final class ScheduleCallbackContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public long duration;
    public kotlin.jvm.functions.Function0 outer;
    public Object result;
    public int resultState;
    public final RoomTelemetryRepository owner;

    public ScheduleCallbackContinuation(RoomTelemetryRepository owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // marks the suspended call as being resumed
        resultState |= 0x80000000;
        // Re-enters scheduleCallback with this object; the zero and null arguments carry no data.
        return owner.pollUntil(0L, null, this);
    }
}
