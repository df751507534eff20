/*
 * Builds a no-argument callback that, when invoked, sets a busy state to true and launches one of
 * two suspend blocks on the stored coroutine scope, then returns Unit. Both constructors store the
 * same four values and differ only in the mode they record, which invoke switches on.
 */
package app.ui2;

import android.content.Context;

import app.actions.ActionContinuation2;

import app.actions.AppSuspendLambda;

import kotlinx.coroutines.CoroutineScope;



import androidx.compose.runtime.MutableState;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

/**
 * Starts a payment-related coroutine on the session. The constructor picks the mode: context
 * before resultState gives mode 1, and resultState before context gives mode 0.
 */
public final class PaymentLauncher implements Function0 {
    public final CoroutineScope session;
    public final MutableState busy;
    public final Context context;
    public final MutableState resultState;
    /**
     * Fixed per instance: 0 launches the ActionContinuation2 block, and any other value (only 1 is
     * ever set) launches AppSuspendLambda.
     */
    public final int mode;

    public PaymentLauncher(CoroutineScope session, MutableState busy, Context context, MutableState resultState) {
        this.mode = 1;
        this.session = session;
        this.busy = busy;
        this.context = context;
        this.resultState = resultState;
    }

    public PaymentLauncher(CoroutineScope session, MutableState busy, MutableState resultState, Context context) {
        this.mode = 0;
        this.session = session;
        this.busy = busy;
        this.resultState = resultState;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                MutableState busyState = this.busy;
                // Busy is set before the launch, so it is already true when invoke returns, even
                // if the coroutine has not started yet.
                busyState.setValue(Boolean.TRUE);
                MutableState result = this.resultState;
                // EmptyCoroutineContext adds nothing, so the coroutine runs under the scope's own
                // context; the returned Job is discarded.
                kotlinx.coroutines.BuildersKt.launch(this.session, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ActionContinuation2(result, busyState, this.context, null, 16));
                return Unit.INSTANCE;
            default:
                MutableState busyFlag = this.busy;
                busyFlag.setValue(Boolean.TRUE);
                CoroutineScope launchSession = this.session;
                MutableState resultValue = this.resultState;
                // Unlike mode 0, this block also receives the scope itself.
                kotlinx.coroutines.BuildersKt.launch(launchSession, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new AppSuspendLambda(this.context, launchSession, resultValue, busyFlag, null, 13));
                return Unit.INSTANCE;
        }
    }
}
