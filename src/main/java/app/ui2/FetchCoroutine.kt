/*
 * Runs one request or timed step, chosen by caseIndex, and writes its outcome into the shared
 * Compose state passed in. Instances are launched as coroutine blocks through invoke, and the
 * secondary constructor ignores its continuation argument. Some cases store a response field or a
 * derived boolean rather than the whole response. Timed cases wait, then reset the value, and any
 * index outside 0 to 21 loads stories.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import app.api.ApiClient
import com.talvovia.app2.data.PremiumState

class FetchCoroutine(private val caseIndex: Int, private val liveData: MutableState<Any?>) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The launch-block form its Java callers build (ScopedLaunchAction): the state, a continuation slot, then the case. */
    @Suppress("UNCHECKED_CAST")
    constructor(liveData: MutableState<*>, continuation: kotlin.coroutines.Continuation<*>?, caseIndex: Int) : this(caseIndex, liveData as MutableState<Any?>)

    /** Launched as a coroutine block: runs the case. */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    suspend fun run() {
        // Each request only updates the state when it succeeded.
        when (caseIndex) {
            0 -> { ApiClient.getBlocks().onSuccess { resp -> liveData.value = resp.users } }
            1 -> { ApiClient.verifyOtp("status", "").onSuccess { liveData.value = it }
 }
            2 -> { ApiClient.fetchApplyState().onSuccess { liveData.value = it } }
            3 -> { ApiClient.getGuidelines().onSuccess { resp -> liveData.value = resp.guidelines } }
            4 -> { ApiClient.getSupport().onSuccess { liveData.value = it } }
            5 -> { kotlinx.coroutines.delay(1100L); liveData.value = 0 }
            6 -> { ApiClient.getGifts().onSuccess { liveData.value = it } }
            7 -> { ApiClient.getRestricts().onSuccess { resp -> liveData.value = resp.users } }
            8 -> { kotlinx.coroutines.delay(2600L); liveData.value = null }
            9 -> {
                // now is in epoch seconds, so the start-time difference is compared with 43200
                // seconds. For example, a show whose starts_at is now plus 3600 gives 3600, which
                // is kept. A past start gives a negative difference, so such a show is also kept
                // whatever its status.
                ApiClient.loadShows("").onSuccess { resp -> val now = System.currentTimeMillis()/1000L; liveData.value = resp.shows.filter { it.status == "live" || it.status == "open" || (it.starts_at - now) < 12*3600 } }
            }
            10 -> {
                // The delayed reset to false runs only while the stored flag is true, and a false
                // flag is left as it is.
                val valNoti: Boolean = liveData.value as Boolean; if (valNoti) { kotlinx.coroutines.delay(650L); liveData.value = false }
            }
            // Unlike the other requests, the empty list is stored without checking the call's
            // result.
            11 -> { ApiClient.clearNotifications(); liveData.value = emptyList<Any?>() }
            12 -> { ApiClient.sessions().onSuccess { liveData.value = it.sessions } }
            13 -> {
                // The stored value is true when the current password may be skipped or when none
                // is set.
                ApiClient.fetchPasswordMode().onSuccess { mode -> liveData.value = mode.skip_current || !mode.has_password }
            }
            14 -> { ApiClient.fetchVip("status").onSuccess { liveData.value = it } }
            15 -> { ApiClient.fetchVisitors().onSuccess { liveData.value = it } }
            // This case never returns on its own. It publishes the current epoch second every 30
            // seconds until the coroutine is cancelled, which ends the delay.
            16 -> { kotlinx.coroutines.delay(30_000L); while (true) { liveData.value = System.currentTimeMillis() / 1_000L; kotlinx.coroutines.delay(30_000L) } }
            17 -> { ApiClient.getFollowRequests(0, "list").onSuccess { resp -> liveData.value = resp.requests } }
            18 -> { kotlinx.coroutines.delay(2800L); liveData.value = null }
            19 -> { kotlinx.coroutines.delay(2800L); liveData.value = null }
            20 -> { ApiClient.lockUsername().onSuccess { liveData.value = it.lock_until } }
            // The stored value is true only for a positive subscription price.
            21 -> { ApiClient.loadPremiumState(null).onSuccess { state: PremiumState -> liveData.value = state.sub_price > 0 } }
            else -> { ApiClient.loadStories().onSuccess { liveData.value = it }
 }
        }
    }
}
