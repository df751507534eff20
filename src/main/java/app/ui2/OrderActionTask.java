/*
 * Turns an invocation into a pending confirmation. invoke builds the question text and an
 * ActionTask that holds the same scope and states, then publishes both as one Pair in the dialog
 * state kept in context. The ActionTask is only stored here for whoever reads that state, never
 * run. Any kind other than 2 or 3 throws.
 */
package app.ui2;

import com.talvovia.app2.data.StockOrder;
import com.talvovia.app2.data.SubDistributorResponse;

// Kinds 2 and 3 (the reseller desk's "Cancel order #...?" and the appointment's "Decline this appointment?": the
// question and ActionTask kind 9 / 10 go to the dialog state); the other kinds are in
// src/pending/java/app/ui2/OrderActionTask.java.
public final class OrderActionTask implements kotlin.jvm.functions.Function0 {
    /**
     * Holds the dialog MutableState that receives the question and action Pair.
     */
    public final Object context;
    public final Object extra;
    public final Object extraState;
    public final Object item;
    public final int kind;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final androidx.compose.runtime.MutableState state;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 2: {
                StockOrder stockOrder = (StockOrder) this.item;
                androidx.compose.runtime.MutableState extra = (androidx.compose.runtime.MutableState) this.extra;
                androidx.compose.runtime.MutableState extraState = (androidx.compose.runtime.MutableState) this.extraState;
                androidx.compose.runtime.MutableState dialogState = (androidx.compose.runtime.MutableState) this.context;
                // For an order whose getId() returns 42, the text reads Cancel order #42? Only do
                // this if you have NOT paid.
                String message = "Cancel order #" + stockOrder.getId() + "? Only do this if you have NOT paid.";
                ActionTask confirmAction = new ActionTask(stockOrder, this.scope, this.state, extra, extraState, 9);
                // setValue replaces any Pair already in the dialog state, so only the latest
                // question is kept.
                dialogState.setValue(new kotlin.Pair(message, confirmAction));
                break;
            }
            case 3: {
                SubDistributorResponse response = (SubDistributorResponse) this.item;
                androidx.compose.runtime.MutableState extra = (androidx.compose.runtime.MutableState) this.extra;
                androidx.compose.runtime.MutableState extraState = (androidx.compose.runtime.MutableState) this.extraState;
                androidx.compose.runtime.MutableState dialogState = (androidx.compose.runtime.MutableState) this.context;
                ActionTask confirmAction = new ActionTask(response, this.scope, this.state, extra, extraState, 10);
                dialogState.setValue(new kotlin.Pair("Decline this appointment?", confirmAction));
                break;
            }
            // Kinds 0, 1 and 4-8 are in src/pending/java/app/ui2/OrderActionTask.java.
            default:
                // For kind 5 the message reads OrderActionTask kind 5.
                throw new IllegalArgumentException("OrderActionTask kind " + this.kind);
        }
        return kotlin.Unit.INSTANCE;
    }

    // Used for kinds 2 and 3, where the item is an order or an appointment.
    public OrderActionTask(Object item, kotlinx.coroutines.CoroutineScope scope, androidx.compose.runtime.MutableState state, androidx.compose.runtime.MutableState mutableState, androidx.compose.runtime.MutableState state2, androidx.compose.runtime.MutableState state3, int kind) {
        this.kind = kind;
        this.item = item;
        this.scope = scope;
        this.state = state;
        this.extra = mutableState;
        this.extraState = state2;
        this.context = state3;
    }
}
