/*
 * Sends one fixed route string to onSelect when invoked, chosen by kind.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SettingsNavigationLambda implements Function0<Unit> {
    public final Function1 onSelect;
    /**
     * Values 0 to 6 select follow_requests, hidden_words, restricted, blocked, rr_payinfo,
     * rr_orders and support, in that order. Any other value, negatives included, sends
     * records/citrine.
     */
    public final int kind;
    @Override
    public final Unit invoke() {
        switch(this.kind) {
            case 0:
                this.onSelect.invoke("follow_requests");
                return Unit.INSTANCE;
            case 1:
                this.onSelect.invoke("hidden_words");
                return Unit.INSTANCE;
            case 2:
                this.onSelect.invoke("restricted");
                return Unit.INSTANCE;
            case 3:
                this.onSelect.invoke("blocked");
                return Unit.INSTANCE;
            case 4:
                this.onSelect.invoke("rr_payinfo");
                return Unit.INSTANCE;
            case 5:
                this.onSelect.invoke("rr_orders");
                return Unit.INSTANCE;
            case 6:
                this.onSelect.invoke("support");
                return Unit.INSTANCE;
            default:
                this.onSelect.invoke("records/citrine");
                return Unit.INSTANCE;
        }
    }

    /**
     * onSelect is called synchronously with the chosen String on each invoke, and its return value
     * is dropped in favour of Unit.
     */
    public SettingsNavigationLambda(Function1 onSelect, int kind) {
        this.kind = kind;
        this.onSelect = onSelect;
    }
}
