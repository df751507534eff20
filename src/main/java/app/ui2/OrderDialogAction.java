/*
 * Opens a confirmation for a stock order. invoke writes a Pair into dialogState: a prompt naming
 * the order id, and an OrderCancelAction holding the same order, scope and states. The
 * OrderCancelAction is only built here and is not invoked.
 */
package app.ui2;

import androidx.compose.runtime.MutableState;


import com.talvovia.app2.data.StockOrder;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

public final class OrderDialogAction implements Function0 {
    public final int caseIndex;
    public final StockOrder order;
    public final CoroutineScope scope;
    public final MutableState busyState;
    public final MutableState orderState;
    public final MutableState resultState;
    public final MutableState dialogState;

    public OrderDialogAction(StockOrder order, CoroutineScope scope, MutableState busyState, MutableState orderState, MutableState resultState, MutableState dialogState, int caseIndex) {
        this.caseIndex = caseIndex;
        this.order = order;
        this.scope = scope;
        this.busyState = busyState;
        this.orderState = orderState;
        this.resultState = resultState;
        this.dialogState = dialogState;
    }

    @Override
    public final Object invoke() {
        // caseIndex 0 gives the decline prompt and mode 0. Any other value gives the cancel prompt
        // and mode 1, so the text and the mode passed to OrderCancelAction always agree.
        switch (caseIndex) {
            case 0:
                StockOrder stockOrder = order;
                // Example: an order with id 42 yields "Decline order #42? Do this if the payment
                // did not arrive."
                Pair pair = new Pair("Decline order #" + stockOrder.getId() + "? Do this if the payment did not arrive.", new OrderCancelAction(stockOrder, scope, busyState, orderState, resultState, 0));
                this.dialogState.setValue(pair);
                return Unit.INSTANCE;
            default:
                StockOrder stockOrder2 = order;
                Pair pair2 = new Pair("Cancel order #" + stockOrder2.getId() + "? Only do this if you have NOT paid.", new OrderCancelAction(stockOrder2, scope, busyState, orderState, resultState, 1));
                this.dialogState.setValue(pair2);
                return Unit.INSTANCE;
        }
    }
}
