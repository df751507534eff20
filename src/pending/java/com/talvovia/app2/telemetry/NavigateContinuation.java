package com.talvovia.app2.telemetry;

import androidx.navigation.NavHostController;

/**
 * Holds the locals of a suspended navigate call on the owner repository.
 */
public final class NavigateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public RoomTelemetryRepository outer;
    public NavHostController client;
    public String text;
    public boolean flag;
    public Object result;
    public int resultState;
    public final RoomTelemetryRepository owner;

    public NavigateContinuation(RoomTelemetryRepository owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // marks the suspended call as being resumed
        resultState |= 0x80000000;
        // Re-enters navigate with this object. The arguments are nulls, so resuming can rely only
        // on the fields held here.
        return owner.returnToPartyHome(null, null, null, this);
    }
}
