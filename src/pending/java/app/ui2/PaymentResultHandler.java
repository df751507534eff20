package app.ui2;

import com.talvovia.app2.data.Package;

import app.feed.actions.ActionContinuation;

/**
 * Handles a payment outcome delivered as four strings.
 */
public final class PaymentResultHandler implements nb.e_2 {
    public final dc.c_2 $scope;
    public final Package plan;
    public final z0.v0_2 processingState;
    public final z0.v0_2 $showSuccess;
    public final z0.v0_2 errorState;

    public PaymentResultHandler(dc.c_2 apiScope, Package plan2, z0.v0_2 mutableState, z0.v0_2 mutableState2, z0.v0_2 mutableState3) {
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
        // ActionContinuation is launched on $scope only when the first three strings are all
        // non-null. If any one of them is null, the outcome is treated as failed.
        if (localMessage != null && responseBody != null && reason != null) {
            yb.e0_2.w(this.$scope, null, new ActionContinuation(responseBody, localMessage, reason, this.plan, this.processingState, this.$showSuccess, this.errorState, null, 6), 3);
        } else {
            // Processing ends before the error is set. The fourth string becomes the message, or
            // "Payment cancelled" when it is null.
            this.processingState.setValue(false);
            this.errorState.setValue(value == null ? "Payment cancelled" : value);
        }
        return ab.j0_2.a;
    }
}
