/*
 * Receives a payment result as four strings and either continues the purchase or records a
 * cancellation. When the first three are all non-null, it launches an ActionContinuation for the
 * plan in the given scope; otherwise it ends processing and stores an error message.
 */
package app.ui2;

import com.talvovia.app2.data.Package;

import app.actions.ActionContinuation;

public final class PaymentResultHandler implements kotlin.jvm.functions.Function4 {
    public final kotlinx.coroutines.CoroutineScope $scope;
    public final Package plan;
    public final androidx.compose.runtime.MutableState processingState;
    public final androidx.compose.runtime.MutableState $showSuccess;
    public final androidx.compose.runtime.MutableState errorState;

    public PaymentResultHandler(kotlinx.coroutines.CoroutineScope apiScope, Package plan2, androidx.compose.runtime.MutableState mutableState, androidx.compose.runtime.MutableState mutableState2, androidx.compose.runtime.MutableState mutableState3) {
        this.$scope = apiScope;
        this.plan = plan2;
        this.processingState = mutableState;
        this.$showSuccess = mutableState2;
        this.errorState = mutableState3;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2, Object p3) {
        String localMessage = (String) p0;
        String responseBody = (String) p1;
        String reason = (String) p2;
        String value = (String) p3;
        if (localMessage != null && responseBody != null && reason != null) {
            // ActionContinuation receives responseBody, the second argument, ahead of
            // localMessage, the first, followed by the reason, the plan and the three
            // MutableStates.
            kotlinx.coroutines.BuildersKt.launch(this.$scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ActionContinuation(responseBody, localMessage, reason, this.plan, this.processingState, this.$showSuccess, this.errorState, null, 6));
        } else {
            this.processingState.setValue(false);
            // If any of the first three is null, the fourth string becomes the error; for (null,
            // "b", "c", null) the error reads "Payment cancelled".
            this.errorState.setValue(value == null ? "Payment cancelled" : value);
        }
        return kotlin.Unit.INSTANCE;
    }
}
