package app.ui2

import app.api.ApiClient
import app.ui2.WalletScreens
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body for "Pause"/"Resume"/"End"/"Duplicate" campaign actions.
 * [switchIndex] 0=pause, 1=resume, 2=end, 3=duplicate.
 */
class CampaignActionCoroutine(
    private val switchIndex: Int,
    private val campaign: com.talvovia.app2.data.AdCampaign,
    private val scope: CoroutineScope,
    private val stateA: MutableState<String?>,
    private val stateB: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    /**
     * The form the campaign card's actions launch it in (CampaignAction): the captured campaign,
     * scope and states, the unused continuation slot, then the action index.
     */
    constructor(
        campaign: com.talvovia.app2.data.AdCampaign,
        scope: CoroutineScope,
        stateA: MutableState<String?>,
        stateB: MutableState<Boolean>,
        completion: kotlin.coroutines.Continuation<*>?,
        switchIndex: Int,
    ) : this(switchIndex, campaign, scope, stateA, stateB)

    override suspend fun invoke(p1: CoroutineScope) {
        run()
    }

    suspend fun run(): Any {
        // Any index outside 0–2, including negatives, sends "duplicate".
        val action = when (switchIndex) {
            0 -> "pause"
            1 -> "resume"
            2 -> "end"
            else -> "duplicate"
        }
        // Telemetry launches only after a successful call; a failed call leaves both states
        // untouched here.
        ApiClient.ads(action, "campaign_id" to campaign.id).onSuccess {
            WalletScreens.launchTelemetry(scope, stateA, stateB)
        }
        return Unit
    }
}
