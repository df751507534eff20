package app.ui2

import androidx.compose.runtime.MutableState
import app.api.ApiClient
import com.talvovia.app2.data.BlockedUser

/**
 * Reloads a people list into [state] after a change (BlockUserAction): kind 0 the blocked accounts
 * (account.php?a=blocks), any other kind (the callers pass 7) the restricted ones (a=restricts).
 * A failed reload keeps the list shown.
 */
class StateUpdateAction(private val state: MutableState<List<BlockedUser>?>, private val kind: Int) {
    suspend fun run() {
        val result = if (kind == 0) ApiClient.getBlocks() else ApiClient.getRestricts()
        result.onSuccess { state.value = it.users }
    }
}
