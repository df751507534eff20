/*
 * Turns a business page into a click handler: variant 0 opens the dialer with the page's phone
 * number, and any other variant opens the page's call-to-action link with a view intent.
 */
package app.ui2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.talvovia.app2.data.BizPage;

public final class BizPageAction implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final Context context;
    public final BizPage bizContact;

    public BizPageAction(Context context, BizPage bizPage, int variant) {
        this.variant = variant;
        this.context = context;
        this.bizContact = bizPage;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                Context $this$try$iv = this.context;
                try {
                    // The number is appended to "tel:" as is, so a phone of "0123" gives the URI
                    // "tel:0123"; a dial intent only fills in the dialer and does not place the
                    // call.
                    $this$try$iv.startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:" + this.bizContact.getPhone())));
                } catch (Throwable e) {
                    // Any Throwable from building the URI or starting the activity goes to
                    // createFailure and is not rethrown, so invoke returns Unit whether or not an
                    // activity opened.
                    kotlin.ResultKt.createFailure(e);
                }
                return kotlin.Unit.INSTANCE;
            default:
                Context $this$try$iv2 = this.context;
                try {
                    $this$try$iv2.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(this.bizContact.getCta_url())));
                } catch (Throwable it) {
                    kotlin.ResultKt.createFailure(it);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
