/*
 * Copies reseller data to the clipboard through WalletScreens.copyToClipboard: kind 0 copies the
 * new codes one per line, and any other kind copies the referral link.
 */
package app.ui2;

import android.content.Context;

import com.talvovia.app2.data.ResellerResponse;

import kotlin.jvm.functions.Function0;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;

public final class ResellerCopyAction implements Function0 {

    public final int kind;

    public final Context context;

    public final ResellerResponse response;

    /**
     * Kind 0 selects copyCodes, and every other value selects copyRefLink.
     */
    public ResellerCopyAction(Context context, ResellerResponse response, int kind) {
        this.kind = kind;
        this.context = context;
        this.response = response;
    }

    public static final Unit copyCodes(Context context, ResellerResponse resellerResponse) {
        // A limit of -1 means no truncation, so every code is included. For codes A1 and B2 the
        // text is A1 and B2 on two lines, with no prefix or suffix.
        String codes = CollectionsKt.joinToString(resellerResponse.getNew_codes(), "\n", "", "", -1, "...", null);
        WalletScreens.copyToClipboard(context, codes);
        return Unit.INSTANCE;
    }

    public static final Unit copyRefLink(Context context, ResellerResponse resellerResponse) {
        String ref_link = resellerResponse.getRef_link();
        WalletScreens.copyToClipboard(context, ref_link);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return copyCodes(this.context, this.response);
            default:
                return copyRefLink(this.context, this.response);
        }
    }
}
