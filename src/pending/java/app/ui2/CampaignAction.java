package app.ui2;

import com.talvovia.app2.data.AdCampaign;

/**
 * The kinds differ only in the kind passed to CampaignActionCoroutine, and any kind above 2 runs
 * as 3. The handler returns Unit right after handing the coroutine to $scope.
 */
public final class CampaignAction implements nb.Function0 {
    // selects which of the merged lambda bodies runs
    public final int kind;
    public final dc.c_2 $scope;
    public final AdCampaign $victim;
    public final z0.MutableState $wallet;
    public final z0.MutableState $showTopUp;

    public CampaignAction(dc.c_2 scope, AdCampaign adCampaign, z0.MutableState mutableState, z0.MutableState mutableState2, int kind) {
        this.kind = kind;
        this.$scope = scope;
        this.$victim = adCampaign;
        this.$wallet = mutableState;
        this.$showTopUp = mutableState2;
    }

    @Override // nb.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // $scope is used twice: once as the target of the call and once as a capture
                // inside the coroutine.
                yb.e0_2.w(this.$scope, null, new CampaignActionCoroutine(this.$victim, this.$scope, this.$wallet, this.$showTopUp, null, 0), 3);
                return ab.Unit.a;
            case 1:
                yb.e0_2.w(this.$scope, null, new CampaignActionCoroutine(this.$victim, this.$scope, this.$wallet, this.$showTopUp, null, 1), 3);
                return ab.Unit.a;
            case 2:
                yb.e0_2.w(this.$scope, null, new CampaignActionCoroutine(this.$victim, this.$scope, this.$wallet, this.$showTopUp, null, 2), 3);
                return ab.Unit.a;
            default:
                yb.e0_2.w(this.$scope, null, new CampaignActionCoroutine(this.$victim, this.$scope, this.$wallet, this.$showTopUp, null, 3), 3);
                return ab.Unit.a;
        }
    }
}
