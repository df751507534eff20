/*
 * A click callback that starts one coroutine in the captured scope for a campaign and returns Unit
 * at once. The kind given at construction picks which of four CampaignActionCoroutine bodies that
 * coroutine runs. The campaign, the wallet state and the top-up flag are passed on unchanged, so
 * the coroutine reads and writes the same Compose state holders the screen uses.
 */
package app.ui2;

import androidx.compose.runtime.MutableState;

import com.talvovia.app2.data.AdCampaign;

public final class CampaignAction implements kotlin.jvm.functions.Function0 {
    // selects which of the merged lambda bodies runs
    public final int kind;
    public final kotlinx.coroutines.CoroutineScope $scope;
    public final AdCampaign $victim;
    public final MutableState $wallet;
    public final MutableState $showTopUp;

    public CampaignAction(kotlinx.coroutines.CoroutineScope scope, AdCampaign adCampaign, MutableState mutableState, MutableState mutableState2, int kind) {
        this.kind = kind;
        this.$scope = scope;
        this.$victim = adCampaign;
        this.$wallet = mutableState;
        this.$showTopUp = mutableState2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kinds 0 to 2 forward their own number to the coroutine; any other kind, including a
        // negative one, reaches default and starts body 3.
        switch (this.kind) {
            case 0:
                // An empty context and default start mean the coroutine inherits the scope's
                // context and is scheduled at once; the returned job is not kept, so this callback
                // cannot cancel it later.
                kotlinx.coroutines.BuildersKt.launch(this.$scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new CampaignActionCoroutine(this.$victim, this.$scope, this.$wallet, this.$showTopUp, null, 0));
                return kotlin.Unit.INSTANCE;
            case 1:
                kotlinx.coroutines.BuildersKt.launch(this.$scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new CampaignActionCoroutine(this.$victim, this.$scope, this.$wallet, this.$showTopUp, null, 1));
                return kotlin.Unit.INSTANCE;
            case 2:
                kotlinx.coroutines.BuildersKt.launch(this.$scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new CampaignActionCoroutine(this.$victim, this.$scope, this.$wallet, this.$showTopUp, null, 2));
                return kotlin.Unit.INSTANCE;
            default:
                kotlinx.coroutines.BuildersKt.launch(this.$scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new CampaignActionCoroutine(this.$victim, this.$scope, this.$wallet, this.$showTopUp, null, 3));
                return kotlin.Unit.INSTANCE;
        }
    }
}
