/*
 * Runs the auto-renew premium action for one creator in a coroutine and, on success, reloads that
 * creator's premium state into shared Compose state; AutoRenewToggle binds the inputs as a Boolean
 * callback.
 */
package app.ui2

import app.api.ApiClient
import com.talvovia.app2.data.PremiumState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private fun AutoRenewTask(creatorId: Int, on: Boolean, state: MutableState<PremiumState?>, scope: CoroutineScope): Any? = scope.launch {
    // The flag is sent as 1 or 0; if the action fails, the state is left untouched.
    ApiClient.premiumAction("auto_renew", "creator_id" to creatorId, "on" to if (on) 1 else 0).onSuccess {
        ApiClient.loadPremiumState(creatorId).onSuccess { state.value = it }
    }
}

/** The subscription sheet's auto-renew switch (subscribeSheetContent): each flip runs AutoRenewTask. */
class AutoRenewToggle(
    private val creatorId: Int,
    private val scope: CoroutineScope,
    private val state: MutableState<PremiumState?>,
) : (Boolean) -> Unit {
    override fun invoke(on: Boolean) {
        AutoRenewTask(creatorId, on, state, scope)
    }
}
