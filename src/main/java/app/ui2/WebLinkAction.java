/*
 * Turns a FunItem into a route string and passes it to onResult; both variant branches compute it
 * the same way.
 */
package app.ui2;

import android.net.Uri;

import kotlin.jvm.functions.Function1;


import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class WebLinkAction implements Function0 {
    public final int variant;
    public final Function1 onResult;
    public final FunItem item;

    public WebLinkAction(Function1 onResult, FunItem item, int variant) {
        this.variant = variant;
        this.onResult = onResult;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                FunItem funItem = this.item;
                String web = funItem.getWeb();
                // Without a web address, the item's key is used as it is. Otherwise the address is
                // percent-encoded into a web?to= query, so "a/b c" becomes "web?to=a%2Fb%20c".
                String target = web == null ? funItem.getKey() : "web?to=" + Uri.encode(web);
                this.onResult.invoke(target);
                return Unit.INSTANCE;
            default:
                FunItem funItem2 = this.item;
                String web2 = funItem2.getWeb();
                String target2 = web2 == null ? funItem2.getKey() : "web?to=" + Uri.encode(web2);
                this.onResult.invoke(target2);
                return Unit.INSTANCE;
        }
    }
}
