package app.ui2

import androidx.compose.runtime.MutableState
import app.api.ApiClient
import com.talvovia.app2.data.ProfileResponse
import kotlinx.coroutines.CoroutineScope

/**
 * A person's restrict (kind 0, account.php?a=restrict) or block (kind 1, account.php?a=block) set to [on]
 * from their profile's sheet (ProfileSaveCallback, RestrictSheet). Once the server took it, [state] (the
 * profile page's ProfileResponse) shows the new flag; a refusal or failure leaves the page as it was.
 */
class UpdateStateCoroutine(
    private val profile: ProfileResponse,
    private val on: Boolean,
    private val state: MutableState<*>,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val id = profile.user?.id ?: return
        val page = state as MutableState<ProfileResponse?>
        when (kind) {
            0 -> ApiClient.setRestricted(id, on).onSuccess { if (it.error == null) page.value = (page.value ?: profile).copy(restricted = on) }
            else -> ApiClient.setBlocked(id, on).onSuccess { if (it.error == null) page.value = (page.value ?: profile).copy(blocked = on) }
        }
    }
}
