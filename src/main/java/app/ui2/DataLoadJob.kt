/*
 * Picks one screen load or save action by an integer index and runs it as a suspend block. It
 * calls the API and writes results, flags or failure messages into three Compose states owned by
 * the caller. The same three states act as both inputs and outputs: several tasks read a String
 * key or query from one state before they write the others. Calls inside one task run in order,
 * and a later call is still made when an earlier one fails.
 */
package app.ui2

import app.api.ApiClient
import androidx.compose.runtime.MutableState
import com.talvovia.app2.data.QxSound
import com.talvovia.app2.data.Session
import kotlinx.coroutines.delay

/**
 * Runs one of several screen loading tasks, picked by [taskIndex], and writes
 * the results or error messages into the given states.
 */
class DataLoadJob(
    private val taskIndex: Int,
    private val primaryLive: MutableState<Any?>,
    private val secondaryLive: MutableState<Any?>,
    private val tertiaryLive: MutableState<Any?>,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The launch-block form the Java coroutines build (SuspendTask): the three states, a continuation slot, then the task. */
    @Suppress("UNCHECKED_CAST")
    constructor(primary: MutableState<*>, secondary: MutableState<*>, tertiary: MutableState<*>, continuation: kotlin.coroutines.Continuation<*>?, taskIndex: Int) :
        this(taskIndex, primary as MutableState<Any?>, secondary as MutableState<Any?>, tertiary as MutableState<Any?>)

    /** Launched as a coroutine block: runs the task. */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    /**
     * Any index outside 0 to 15 falls to the search branch. A state read with a String cast must
     * hold a String when the task starts, because a null or another type makes the cast throw.
     */
    suspend fun run() {
        when (taskIndex) {
            0 -> {
                ApiClient.getHost().onSuccess { primaryLive.value = it }.onFailure { secondaryLive.value = it.message }
                // Agency loading runs whatever the host call returned. If it fails, tertiary is
                // left unchanged.
                ApiClient.loadAgency().onSuccess { tertiaryLive.value = it }
            }
            1 -> {
                // Secondary becomes true when the returned record has no business. A missing
                // business gives true, and a present one gives false.
                ApiClient.getMyBusiness().onSuccess { primaryLive.value = it; secondaryLive.value = it.business == null }
                ApiClient.bizAction("nearby").onSuccess { tertiaryLive.value = it.businesses }
            }
            2 -> {
                // Primary is cleared first so the old board is not shown during the fetch.
                // Secondary supplies the board key.
                primaryLive.value = null
                ApiClient.fetchLeaderboard(secondaryLive.value as String).onSuccess { primaryLive.value = it }.onFailure { tertiaryLive.value = it.message }
            }
            3 -> {
                ApiClient.fetchInbox(primaryLive.value as String)
                    .onSuccess { secondaryLive.value = it; tertiaryLive.value = null }
                    .onFailure { tertiaryLive.value = it.message }
            }
            4 -> {
                ApiClient.fetchWalletEcon().onSuccess { primaryLive.value = it }.onFailure { secondaryLive.value = it.message }
                // Tertiary is reset to false after the fetch, whether it succeeded or failed.
                tertiaryLive.value = false
            }
            5 -> {
                ApiClient.getHostEarn(primaryLive.value as String)
                    .onSuccess { secondaryLive.value = it; tertiaryLive.value = null }
                    .onFailure { tertiaryLive.value = it.message }
            }
            6 -> {
                ApiClient.getZoo(primaryLive.value as String)
                    .onSuccess { secondaryLive.value = it; tertiaryLive.value = null }
                    .onFailure { tertiaryLive.value = it.message }
            }
            7 -> {
                ApiClient.getPayState().onSuccess { state ->
                    primaryLive.value = state
                    secondaryLive.value = state.payout.name
                    // A blank method falls back to "upi". For example, "" or "  " gives "upi",
                    // while "bank" is kept as it is.
                    tertiaryLive.value = state.payout.method.isBlank().takeIf { it }?.let { "upi" } ?: state.payout.method
                }
            }
            8 -> {
                ApiClient.getPayState().onSuccess { state ->
                    primaryLive.value = state
                    // When the docs map is empty, the preselected document type defaults to
                    // "national_id".
                    secondaryLive.value = state.rule.docs.keys.firstOrNull() ?: "national_id"
                    tertiaryLive.value = Session.me.value?.name ?: ""
                }
            }
            9 -> {
                // Both inputs are trimmed, so " abc " is sent as "abc". On success, the server's
                // error text is shown if there is one, otherwise "Saved", and then the session is
                // refreshed.
                ApiClient.setPayoutDetails((primaryLive.value as String).trim(), (secondaryLive.value as String).trim(), "", "")
                    .onSuccess { result -> tertiaryLive.value = result.error ?: "Saved"; Session.refresh() }
                    .onFailure { tertiaryLive.value = it.message }
            }
            10 -> {
                ApiClient.settings().onSuccess { settings ->
                    primaryLive.value = settings
                    secondaryLive.value = settings.country
                    tertiaryLive.value = settings.gender
                    // Only the value 1 turns a sound on, so 0 and 2 both give false.
                    QxSound.apply(settings.gift_sound == 1, settings.game_sound == 1)
                }
            }
            11 -> {
                // The old list and message are cleared before querying with the string held in
                // tertiary.
                primaryLive.value = null
                secondaryLive.value = null
                ApiClient.getQeepers(tertiaryLive.value as String, "")
                    .onSuccess { primaryLive.value = it.qeepers }
                    .onFailure { secondaryLive.value = it.message }
            }
            12 -> {
                ApiClient.fetchRrIncoming().onSuccess { primaryLive.value = it; secondaryLive.value = null }.onFailure { secondaryLive.value = it.message }
                // Pin status is fetched whatever the incoming fetch returned. A failure leaves
                // tertiary as it was.
                ApiClient.getRrPinStatus().onSuccess { tertiaryLive.value = it.has_pin }
            }
            13 -> {
                // If the response has no user, none of the three states change.
                ApiClient.fetchProfile(null).onSuccess { response ->
                    response.user?.let { user ->
                        primaryLive.value = user.name
                        secondaryLive.value = user.bio
                        tertiaryLive.value = user.city
                    }
                }
            }
            14 -> {
                // Primary is passed to writeFlag with false on both outcomes. Secondary is cleared
                // only on success, and tertiary takes the message only on failure.
                ApiClient.removeAvatar()
                    .onSuccess { writeFlag(primaryLive, false); secondaryLive.value = null; Session.refresh() }
                    .onFailure { writeFlag(primaryLive, false); tertiaryLive.value = it.message }
            }
            15 -> {
                ApiClient.checkUsername(primaryLive.value as String)
                    .onSuccess { result ->
                        secondaryLive.value = "\u2705 You are now @${result.username} \u00b7 next change in 90 days"
                        tertiaryLive.value = result.lock_until
                        Session.refresh()
                        // The input is cleared only on success, so a failed change keeps the typed
                        // name for another try.
                        primaryLive.value = ""
                    }
                    .onFailure { secondaryLive.value = it.message }
            }
            else -> {
                // A blank query such as "  " clears the results at once, with no delay and no API
                // call.
                if ((primaryLive.value as String).isBlank()) {
                    secondaryLive.value = null
                } else {
                    // debounce before searching
                    delay(350)
                    // Tertiary is true only while the search runs. Results are written only on
                    // success, so a failed search keeps the earlier results.
                    tertiaryLive.value = true
                    ApiClient.search(primaryLive.value as String).onSuccess { secondaryLive.value = it }
                    tertiaryLive.value = false
                }
            }
        }
    }
}
