package app.ui2

import app.api.ApiClient
import com.talvovia.app2.data.PremiumState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private fun AutoRenewTask(creatorId: Int, on: Boolean, state: MutableState<PremiumState?>, scope: CoroutineScope): Any? = scope.launch {
    // On is sent as 1 or 0, and state is refetched only after the toggle succeeds.
    ApiClient.premiumAction("auto_renew", "creator_id" to creatorId, "on" to if (on) 1 else 0).onSuccess {
        ApiClient.loadPremiumState(creatorId).onSuccess { state.value = it }
    }
}
