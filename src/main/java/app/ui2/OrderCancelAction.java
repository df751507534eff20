/*
 * Sends one order action through WalletScreens.startUpload, sharing the scope and three state
 * holders with the caller. Variant 0 declines the order with a fixed reason; any other variant
 * cancels it.
 */
package app.ui2;

import com.talvovia.app2.data.StockOrder;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.runtime.MutableState;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class OrderCancelAction implements Function0 {
    public final int variant;
    public final StockOrder order;
    public final CoroutineScope scope;
    public final MutableState loadingState;
    public final MutableState errorState;
    public final MutableState statusState;

    public OrderCancelAction(StockOrder order, CoroutineScope scope, MutableState loadingState, MutableState errorState, MutableState statusState, int variant) {
        this.variant = variant;
        this.order = order;
        this.scope = scope;
        this.loadingState = loadingState;
        this.errorState = errorState;
        this.statusState = statusState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Parameters go as name-value pairs: oid is the order's id, and reason is the
                // literal "Payment not found".
                Pair[] pairArr = new Pair[2];
                pairArr[0] = new Pair("oid", this.order.getId());
                pairArr[1] = new Pair("reason", "Payment not found");
                // The action name and the pairs go to startUpload after the scope and the loading,
                // error and status states, which are passed by position.
                WalletScreens.startUpload(this.scope, this.loadingState, this.errorState, this.statusState, "decline_order", pairArr);
                return Unit.INSTANCE;
            default:
                Pair[] pairArr2 = new Pair[1];
                // Cancelling sends only the oid pair, with no reason.
                pairArr2[0] = new Pair("oid", this.order.getId());
                WalletScreens.startUpload(this.scope, this.loadingState, this.errorState, this.statusState, "cancel_order", pairArr2);
                return Unit.INSTANCE;
        }
    }
}
