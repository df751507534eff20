/*
 * A click callback that passes a distributor's supplier id to the onSupplier handler. Both kinds
 * run the same body.
 */
package app.ui2;

import com.talvovia.app2.data.DistributorResponse;
import com.talvovia.app2.data.Person;

import kotlin.jvm.functions.Function1;

public final class SupplierClickAction implements kotlin.jvm.functions.Function0 {
    // selects which of the merged lambda bodies runs
    public final int kind;
    public final Function1 $onSupplier;
    public final DistributorResponse $x;

    public SupplierClickAction(DistributorResponse distributorResponse, Function1 function1, int kind) {
        this.kind = kind;
        this.$x = distributorResponse;
        this.$onSupplier = function1;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The supplier is read when clicked. Only a null supplier is skipped; if getId
                // returns null, the handler is still called, with null as its argument.
                Person supplier = this.$x.getSupplier();
                if (supplier != null) {
                    Integer id = supplier.getId();
                    this.$onSupplier.invoke(id);
                }
                return kotlin.Unit.INSTANCE;
            default:
                Person supplier2 = this.$x.getSupplier();
                if (supplier2 != null) {
                    Integer id2 = supplier2.getId();
                    this.$onSupplier.invoke(id2);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
