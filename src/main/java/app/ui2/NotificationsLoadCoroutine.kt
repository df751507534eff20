/*
 * Fills Compose states from ApiClient calls, with kind choosing the path. Kind 0 loads
 * notifications and then the follow-request count, and any other kind loads insights. A failed
 * main fetch puts its message into errorState.
 */
package app.ui2

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.api.ApiClient

/** Loads notifications and the follow-request badge, or insights, into the given states. */
class NotificationsLoadCoroutine(
    private val kind: Int,
    private val notifications: MutableState<Any?>,
    private val badgeSink: MutableIntState,
    private val errorState: MutableState<String?>
) {
    /**
     * Must be called from a coroutine because every path suspends on network calls.
     */
    suspend operator fun invoke() {
        when (kind) {
            0 -> load()
            else -> loadInsights()
        }
    }

    private suspend fun load() {
        ApiClient.fetchNotifications()
            .onSuccess { notifications.value = it.notifications }
            .onFailure { errorState.value = it.message }
        // Runs whatever the notifications result was. A badge failure leaves badgeSink as it was
        // and sets no error.
        ApiClient.getBadges()
            .onSuccess { badgeSink.intValue = it.follow_requests }
    }

    private suspend fun loadInsights() {
        // Cleared first, so it reads null while loading and stays null if the fetch fails.
        notifications.value = null
        // The current badgeSink value is the argument, so whatever was last written there decides
        // the request.
        ApiClient.fetchInsights(badgeSink.intValue)
            .onSuccess { notifications.value = it }
            .onFailure { errorState.value = it.message }
    }
}
