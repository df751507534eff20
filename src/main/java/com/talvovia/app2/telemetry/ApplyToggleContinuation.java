package com.talvovia.app2.telemetry;

/**
 * Holds the state of a suspended reportStep call on the owner repository.
 */
public final class ApplyToggleContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int resultState;
    public final RoomTelemetryRepository owner;

    public ApplyToggleContinuation(RoomTelemetryRepository owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // marks the suspended call as being resumed
        resultState |= 0x80000000;
        // Re-enters reportStep with this object; the other arguments carry no data.
        return owner.reportStep(null, false, null, this);
    }
}
