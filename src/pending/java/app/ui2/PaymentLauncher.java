package app.ui2;

import kotlin.jvm.functions.Function0;
import android.content.Context;

import app.actions.ActionContinuation2;

import app.actions.AppSuspendLambda;

import chat.ChatSession;

import coroutines.CoroutineLauncher;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

import functions.Function0;

/**
 * Starts a payment-related coroutine on the session. The constructor picks the mode: context
 * before resultState gives mode 1, and resultState before context gives mode 0.
 */
public final class PaymentLauncher implements Function0 {
    public final ChatSession session;
    public final MutableState busy;
    public final Context context;
    public final MutableState resultState;
    public final int mode;

    public PaymentLauncher(ChatSession session, MutableState busy, Context context, MutableState resultState) {
        this.mode = 1;
        this.session = session;
        this.busy = busy;
        this.context = context;
        this.resultState = resultState;
    }

    public PaymentLauncher(ChatSession session, MutableState busy, MutableState resultState, Context context) {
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
                busyState.setValue(Boolean.TRUE);
                MutableState result = this.resultState;
                CoroutineLauncher.launch(this.session, null, new ActionContinuation2(result, busyState, this.context, null, 16), 3);
                return Unit.INSTANCE;
            default:
                MutableState busyFlag = this.busy;
                busyFlag.setValue(Boolean.TRUE);
                ChatSession launchSession = this.session;
                MutableState resultValue = this.resultState;
                CoroutineLauncher.launch(launchSession, null, new AppSuspendLambda(this.context, launchSession, resultValue, busyFlag, null, 13), 3);
                return Unit.INSTANCE;
        }
    }
}
