/*
 * Runs one of two suspend jobs, picked by an integer mode and launched as a coroutine block. Mode
 * 0 never ends on its own: while the lifecycle owner is resumed, it fetches the incoming call and
 * the badge counts in parallel, writes them into two Compose states, and chimes when the
 * loud-message count rises outside a chat route. Mode 1 calls the enable or disable two-factor
 * endpoint, clears the loading flag, then stores recovery data, stores an error, or refreshes the
 * session and calls the done callback. The untyped slots are cast back per mode, so each
 * constructor must fill them with the types its mode reads.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.api.ApiClient
import app.ui2.UiErrors
import com.talvovia.app2.data.Badges
import com.talvovia.app2.data.IncomingCall
import com.talvovia.app2.data.QxSound
import com.talvovia.app2.data.Session
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

// Mode 0 polls the incoming call and the badge counts while the owner is resumed;
// mode 1 enables or disables two-factor codes and reports the result.
@Suppress("UNCHECKED_CAST")
internal class BadgeCallObserver private constructor(
    private val mode: Int,
    private val disabling: Boolean,
    private val valueState: MutableState<Any?>,
    private val statusState: MutableState<Any?>,
    private val onDone: Any?,
    private val errorState: Any?,
    private val source: Any?,
    private val target: Any?
) : suspend (CoroutineScope) -> Unit {

    /**
     * Mode 0 wiring: callState becomes valueState, badgeState becomes statusState, the owner goes
     * into source and the route into target; onDone and errorState stay null.
     */
    constructor(
        owner: LifecycleOwner,
        callState: MutableState<Any?>,
        route: String,
        badgeState: MutableState<Any?>
    ) : this(0, false, callState, badgeState, null, null, owner, route)

    /**
     * Mode 1 wiring: codeState becomes valueState, loadingState becomes statusState, secretState
     * goes into source and recoveryState into target.
     */
    constructor(
        disabling: Boolean,
        codeState: MutableState<Any?>,
        loadingState: MutableState<Any?>,
        onDone: () -> Unit,
        errorState: MutableState<Any?>,
        secretState: MutableState<Any?>,
        recoveryState: MutableState<Any?>
    ) : this(1, disabling, codeState, loadingState, onDone, errorState, secretState, recoveryState)

    /**
     * The launch-block form of mode 1 that the Java click (StartLoadingAction) builds: the mode 1
     * slots in the same order, then a continuation slot (null).
     */
    @Suppress("UNCHECKED_CAST")
    constructor(
        disabling: Boolean,
        codeState: MutableState<*>,
        loadingState: MutableState<*>,
        onDone: () -> Unit,
        errorState: MutableState<*>,
        secretState: MutableState<*>,
        recoveryState: MutableState<*>,
        continuation: kotlin.coroutines.Continuation<*>?
    ) : this(1, disabling, codeState as MutableState<Any?>, loadingState as MutableState<Any?>, onDone, errorState, secretState, recoveryState)

    /** Launched as a coroutine block: runs the mode's work in the launching scope. */
    override suspend fun invoke(scope: CoroutineScope) = run(scope)

    suspend fun run(scope: CoroutineScope) {
        if (mode == 0) pollBadges(scope) else fetchStatus()
    }

    /**
     * The return type is Nothing because the loop has no exit; only cancelling the launching
     * coroutine, seen at await or delay, stops it.
     */
    suspend fun pollBadges(scope: CoroutineScope): Nothing {
        val owner = source as LifecycleOwner
        val route = target as String

        while (true) {
            // Checked once per pass; the same result also picks the wait length at the bottom.
            val isAtLeast = owner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
            if (isAtLeast) {
                // Both requests start before either is awaited, so they run at the same time in
                // the given scope; a failed result is ignored and the old state value stays.
                val callJob = scope.async { ApiClient.callAction("incoming") }
                val badgesJob = scope.async { ApiClient.getBadges() }
                callJob.await().onSuccess { result ->
                    var call: IncomingCall? = result.call
                    // A call without a room or id is treated as no call.
                    if (call == null || call.room_id <= 0 && call.id <= 0) {
                        // Since && binds tighter than ||, a call is dropped only when both room_id
                        // and id are not positive: room_id 0 with id 5 is kept.
                        call = null
                    }
                    valueState.value = call
                }
                // statusState must already hold a Badges before the first pass, because the
                // comparison below casts its current value.
                badgesJob.await().onSuccess { badges ->
                    // Chime on new loud messages unless a chat screen is already open.
                    if (badges.messages_loud > (statusState.value as Badges).messages_loud &&
                        !route.startsWith("chat")
                    ) {
                        // runCatching keeps a failing chime from ending the polling loop.
                        runCatching { QxSound.notifyChime() }
                    }
                    // Stored after the comparison, so a given rise chimes only once.
                    statusState.value = badges
                }
            }
            // 8 seconds between polls while resumed and 30 seconds otherwise; the lifecycle state
            // is read again after each wait.
            delay(if (isAtLeast) 8000L else 30000L)
        }
    }

    suspend fun fetchStatus() {
        val errors = errorState as MutableState<Any?>
        if (!disabling) {
            // The secret is read from its state at call time, not at construction.
            val secret = (source as MutableState<*>).value as String
            val code = valueState.value as String
            val result = ApiClient.totpEnable(secret, code)
            // The loading flag is cleared after the request returns, whether it succeeded or
            // failed.
            statusState.value = false
            val recovery = target as MutableState<Any?>
            result
                .onSuccess { enable ->
                    if (enable.enabled) {
                        // The recovery state changes only on a successful reply with enabled set;
                        // every other outcome writes errorState instead.
                        recovery.value = enable.recovery
                    } else {
                        errors.value = enable.error
                    }
                }
                .onFailure { e -> errors.value = UiErrors.message(e) }
            // The return keeps the enable path from falling into the disable request.
            return
        }
        val code = valueState.value as String
        val result = ApiClient.disableTotp(code)
        statusState.value = false
        val done = onDone as () -> Unit
        result
            .onSuccess { basic ->
                if (basic.ok) {
                    // On an ok reply the session is refreshed and then the callback runs; a not-ok
                    // reply or a failure only sets errorState, and done is not called.
                    Session.refresh()
                    done()
                } else {
                    errors.value = basic.error
                }
            }
            .onFailure { e -> errors.value = UiErrors.message(e) }
    }
}
