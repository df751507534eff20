package app.ui2

import androidx.compose.runtime.MutableState
import app.api.ApiClient
import com.talvovia.app2.data.PremiumState
import kotlinx.coroutines.CoroutineScope

/**
 * The subscription's auto-renew switch as a coroutine block (MuteToggleCallback launches it):
 * premium.php auto_renew with [on] as 1 or 0 for [creatorId]; after a success the premium state is
 * fetched again into [state]. The continuation slot of the compiled form is unused.
 */
class AutoRenewTask(
    private val creatorId: Int,
    continuation: kotlin.coroutines.Continuation<*>?,
    private val state: MutableState<PremiumState?>,
    private val on: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ApiClient.premiumAction("auto_renew", "creator_id" to creatorId, "on" to if (on) 1 else 0).onSuccess {
            ApiClient.loadPremiumState(creatorId).onSuccess { state.value = it }
        }
    }
}
