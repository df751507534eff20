package com.talvovia.app2.data;

import ab.j0_2;

import kotlin.jvm.functions.Function1;

import nb.a_2;

/**
 * Passes one fixed route string to the callback, chosen by kind. Kinds 0 and 1 defer to QxBio and
 * return whatever it returns; all others return j0_2.a.
 */
public final class RouteInvoker implements a_2 {
    public final int kind;
    public final Function1 callback;

    public RouteInvoker(Function1 function1, int kind) {
        this.kind = kind;
        this.callback = function1;
    }

    @Override // nb.a_2
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return QxBio.sealFailed(this.callback);
            case 1:
                return QxBio.openCancelled(this.callback);
            case 2:
                this.callback.invoke("host");
                return j0_2.a;
            case 3:
                this.callback.invoke("creator");
                return j0_2.a;
            case 4:
                this.callback.invoke("agency");
                return j0_2.a;
            case 5:
                this.callback.invoke("reseller");
                return j0_2.a;
            case 6:
                this.callback.invoke("sub_distributor");
                return j0_2.a;
            case 7:
                this.callback.invoke("distributor");
                return j0_2.a;
            case 8:
                this.callback.invoke("partner");
                return j0_2.a;
            case 9:
                this.callback.invoke("records/qp");
                return j0_2.a;
            case 10:
                this.callback.invoke("records/citrine");
                return j0_2.a;
            case 11:
                this.callback.invoke("cx");
                return j0_2.a;
            case 12:
                this.callback.invoke("cashout");
                return j0_2.a;
            // Kind 13 repeats the route of kind 2, so both open "host".
            case 13:
                this.callback.invoke("host");
                return j0_2.a;
            case 14:
                this.callback.invoke("agencyearn");
                return j0_2.a;
            // Kind 15 repeats the route of kind 11, so both open "cx".
            case 15:
                this.callback.invoke("cx");
                return j0_2.a;
            case 16:
                this.callback.invoke("redeem");
                return j0_2.a;
            case 17:
                this.callback.invoke("rr");
                return j0_2.a;
            case 18:
                this.callback.invoke("rr_incoming");
                return j0_2.a;
            case 19:
                this.callback.invoke("edit");
                return j0_2.a;
            case 20:
                this.callback.invoke("verify_email");
                return j0_2.a;
            case 21:
                this.callback.invoke("phone_verify");
                return j0_2.a;
            case 22:
                this.callback.invoke("privacy");
                return j0_2.a;
            case 23:
                this.callback.invoke("stage");
                return j0_2.a;
            // Kinds 24 and 28 pass absolute paths with a leading slash, unlike the relative names
            // used by other kinds.
            case 24:
                this.callback.invoke("/pages/notifications.php");
                return j0_2.a;
            case 25:
                this.callback.invoke("legal/privacy");
                return j0_2.a;
            case 26:
                this.callback.invoke("legal/terms");
                return j0_2.a;
            case 27:
                this.callback.invoke("support");
                return j0_2.a;
            case 28:
                this.callback.invoke("/reseller/index.php");
                return j0_2.a;
            // Any kind above 28 passes an empty string.
            default:
                this.callback.invoke("");
                return j0_2.a;
        }
    }
}
