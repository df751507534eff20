/*
 * Continuation object for WalletScreens.loadFeedPage. Its fields hold values across a suspension,
 * and it re-enters that function when resumed.
 */
package app.ui2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import androidx.compose.runtime.MutableState;

public final class SuspendStateMachine extends ContinuationImpl {
    public Integer cachedId;
    public MutableState stateA;
    public MutableState stateB;
    public MutableState stateC;
    public int stateBits;
    public Object result;

    public SuspendStateMachine(Continuation continuation) {
        super(continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of stateBits is set before this continuation is passed back to loadFeedPage
        // together with null arguments.
        this.stateBits |= Integer.MIN_VALUE;
        return WalletScreens.loadFeedPage(null, null, null, null, null, null, this);
    }
}
