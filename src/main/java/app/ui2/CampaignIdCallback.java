/*
 * Calls the stored callback with the campaign's id; both variant branches do the same, so the
 * variant number does not change the result.
 */
package app.ui2;

import kotlin.jvm.functions.Function0;

import com.talvovia.app2.data.AdCampaign;

import kotlin.jvm.functions.Function1;


import kotlin.Unit;

public final class CampaignIdCallback implements Function0 {
    public final int variant;
    public final Function1 callback;
    public final AdCampaign campaign;

    public CampaignIdCallback(Function1 callback, AdCampaign campaign, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.campaign = campaign;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                Function1 function12 = this.callback;
                // The Integer from getId is passed straight to the callback without unboxing, so a
                // null id reaches the callback as null.
                Integer valueOf = this.campaign.getId();
                function12.invoke(valueOf);
                return Unit.INSTANCE;
            default:
                Function1 function13 = this.callback;
                Integer valueOf2 = this.campaign.getId();
                function13.invoke(valueOf2);
                return Unit.INSTANCE;
        }
    }
}
