/*
 * Adapts a one-argument callback into a no-argument function. The kind fixed at construction
 * selects a constant string to pass to the callback, or, for two kinds, hands the callback itself
 * to QxBio. Both fields are final, so repeated invocations of one instance make the same call each
 * time.
 */
package com.talvovia.app2.data;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Passes one fixed route string to the callback, chosen by kind. Kinds 0 and 1 defer to QxBio
 * instead. Every kind returns Unit.
 */
public final class RouteInvoker implements Function0<Unit> {
    /**
     * Selects the branch in invoke; values 0 to 28 have their own case, and anything else,
     * including negatives, falls to the empty string.
     */
    public final int kind;
    /**
     * Called with a single String in kinds 2 and up; in kinds 0 and 1 it is passed on to QxBio and
     * is not called here.
     */
    public final Function1 callback;

    /**
     * Takes the callback first and the kind second, the reverse of the field order.
     */
    public RouteInvoker(Function1 function1, int kind) {
        this.kind = kind;
        this.callback = function1;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        switch (this.kind) {
            case 0:
                // Kinds 0 and 1 do not invoke the callback here; what happens to it depends on
                // QxBio's sealFailed and openCancelled.
                QxBio.INSTANCE.sealFailed(this.callback);
                return Unit.INSTANCE;
            case 1:
                QxBio.INSTANCE.openCancelled(this.callback);
                return Unit.INSTANCE;
            case 2:
                // Kinds 2 and 13 both pass "host", and kinds 11 and 15 both pass "cx", so changing
                // one of a pair leaves the other as it was.
                this.callback.invoke("host");
                return Unit.INSTANCE;
            case 3:
                this.callback.invoke("creator");
                return Unit.INSTANCE;
            case 4:
                this.callback.invoke("agency");
                return Unit.INSTANCE;
            case 5:
                this.callback.invoke("reseller");
                return Unit.INSTANCE;
            case 6:
                this.callback.invoke("sub_distributor");
                return Unit.INSTANCE;
            case 7:
                this.callback.invoke("distributor");
                return Unit.INSTANCE;
            case 8:
                this.callback.invoke("partner");
                return Unit.INSTANCE;
            case 9:
                this.callback.invoke("records/qp");
                return Unit.INSTANCE;
            case 10:
                this.callback.invoke("records/citrine");
                return Unit.INSTANCE;
            case 11:
                this.callback.invoke("cx");
                return Unit.INSTANCE;
            case 12:
                this.callback.invoke("cashout");
                return Unit.INSTANCE;
            case 13:
                this.callback.invoke("host");
                return Unit.INSTANCE;
            case 14:
                this.callback.invoke("agencyearn");
                return Unit.INSTANCE;
            case 15:
                this.callback.invoke("cx");
                return Unit.INSTANCE;
            case 16:
                this.callback.invoke("redeem");
                return Unit.INSTANCE;
            case 17:
                this.callback.invoke("rr");
                return Unit.INSTANCE;
            case 18:
                this.callback.invoke("rr_incoming");
                return Unit.INSTANCE;
            case 19:
                this.callback.invoke("edit");
                return Unit.INSTANCE;
            case 20:
                this.callback.invoke("verify_email");
                return Unit.INSTANCE;
            case 21:
                this.callback.invoke("phone_verify");
                return Unit.INSTANCE;
            case 22:
                this.callback.invoke("privacy");
                return Unit.INSTANCE;
            case 23:
                this.callback.invoke("stage");
                return Unit.INSTANCE;
            case 24:
                // Unlike every other value, kinds 24 and 28 pass a path with a leading slash
                // ending in a .php page rather than a bare name.
                this.callback.invoke("/pages/notifications.php");
                return Unit.INSTANCE;
            case 25:
                this.callback.invoke("legal/privacy");
                return Unit.INSTANCE;
            case 26:
                this.callback.invoke("legal/terms");
                return Unit.INSTANCE;
            case 27:
                this.callback.invoke("support");
                return Unit.INSTANCE;
            case 28:
                this.callback.invoke("/reseller/index.php");
                return Unit.INSTANCE;
            default:
                // Any kind outside 0 to 28 passes the empty string, so an unexpected kind still
                // calls the callback instead of throwing.
                this.callback.invoke("");
                return Unit.INSTANCE;
        }
    }
}
