package app.ui2;

import androidx.compose.runtime.MutableState;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Saved state for a suspended reloadAdminData call, which it re-enters on resumption.
 */
public final class ResultContinuation extends ContinuationImpl {
    public MutableState stateA;
    public MutableState stateB;
    public MutableState stateC;
    public MutableState stateD;
    public Object result;
    public int label;

    public ResultContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label, which Kotlin coroutine state machines use to tell a
        // resumption from a fresh call. reloadAdminData is re-entered with null arguments and this
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return AdminCenterKt.reloadAdminData(null, null, null, null, null, null, null, null, this);
    }
}
