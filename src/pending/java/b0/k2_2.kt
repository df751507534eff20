package b0

import android.content.Context
import android.os.Build
import android.view.View
import android.widget.Toast
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.api.ApiClient
import com.google.firebase.auth.FirebaseAuth
import com.talvovia.app2.data.ApplyState
import com.talvovia.app2.data.DataCallback
import com.talvovia.app2.data.DmThread
import com.talvovia.app2.data.Me
import com.talvovia.app2.data.Post
import com.talvovia.app2.data.QxBio
import com.talvovia.app2.data.Session
import com.talvovia.app2.data.WardrobeItem
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import l2.e3_2
import l2.f3_2
import search.QueryComparator
import ui.errorMessage
import ui.reloadRequests
import ui.reloadVipStatus
import ui.reloadWardrobe
import z0.e
import z0.g
import z0.i

// The rest of b0.k2_2: kind 12 (the fingerprint sign-in enrol, launched by app.ui.ScenarioCase kind 7) is
// in the build (src/main/java/b0/k2_2.kt, with the three general constructors); the kinds here wait on
// library internals under R8 names or on names declared nowhere (see the README).
/**
 * Suspend bodies of several actions; [caseIndex] selects which one runs.
 */
@Suppress("UNCHECKED_CAST")
class k2_2 private constructor(val caseIndex: Int) {
    var receiver: Any? = null
    var first: Any? = null
    var second: Any? = null
    var third: Any? = null
    var fourth: Any? = null
    var fifth: Any? = null

    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?, caseIndex: Int) : this(caseIndex) {
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
    }

    constructor(receiver: Any?, first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?, caseIndex: Int) : this(caseIndex) {
        this.receiver = receiver
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
    }

    constructor(second: Any?, third: Any?, fourth: MutableState<*>, fifth: Any?, caseIndex: Int) : this(caseIndex) {
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
    }

    /**
     * Index 15 matches no numbered branch, so this constructor always takes the mutex path.
     */
    constructor(mutex: y.k0_2, block: suspend () -> Any?) : this(15) {
        this.fourth = mutex
        this.fifth = block
    }

    /**
     * Every branch returns Unit except the mutex branch, which returns whatever its block returns.
     */
    suspend operator fun invoke(scope: CoroutineScope): Any? {
        return when (caseIndex) {
            0 -> {
                val pointerScope = first as e2.z_2
                val pressScope = e1_2(pointerScope)
                f9.b_2.g(
                    pointerScope,
                    j2_2(
                        scope,
                        second as (Any?, Any?, Any?) -> Any?,
                        third as (Any?) -> Any?,
                        fourth as (Any?) -> Any?,
                        fifth as (Any?) -> Any?,
                        pressScope,
                        null
                    )
                )
                Unit
            }
            1 -> {
                val observer = fourth as e3_2
                val owner = third as androidx.lifecycle.LifecycleOwner
                var scaleJob: Job? = null
                // The observer is removed and the scale updates stop however the recomposer ends.
                try {
                    // Scale tracking only starts when the holder is non-null. The finally block
                    // copes with the job never having been launched.
                    val durationScale = (first as Ref.ObjectRef<*>).element as l2.y1_2?
                    if (durationScale != null) {
                        val scaleFlow = f3_2.a((fifth as View).context.applicationContext)
                        // Seeds the current scale before the launched job begins following later
                        // changes.
                        durationScale.a.i((scaleFlow.value as Number).toFloat())
                        scaleJob = scope.launch(block = a0.g_2(scaleFlow, durationScale, null, 15) as suspend CoroutineScope.() -> Unit)
                    }
                    val recomposer = second as androidx.compose.runtime.Recomposer
                    val recomposeBlock = z0.n1_2(recomposer, null)
                    val frameClock = z0.d_2.J(coroutineContext)
                    withContext(
                        recomposer.a,
                        l_2(recomposer, recomposeBlock, frameClock, null, 28) as suspend CoroutineScope.() -> Unit
                    )
                } finally {
                    scaleJob?.cancel(null)
                    owner.i().c(observer)
                }
                Unit
            }
            2 -> {
                val errorState = fifth as MutableState<String?>
                val busyState = third as MutableState<Boolean>
                val codeState = receiver as State<String>
                val result = ApiClient.verifyOtp("verify", codeState.value)
                val onVerified = first as () -> Unit
                val onClose = second as () -> Unit
                val context = fourth as Context
                result.onSuccess { status ->
                    busyState.value = false
                    if (status.ok) {
                        Toast.makeText(context, "Email verified", Toast.LENGTH_SHORT).show()
                        Session.refresh()
                        onVerified()
                        // onVerified runs before onClose, so the verified state is applied before
                        // the dialog goes away.
                        onClose()
                    } else {
                        errorState.value = status.error ?: "Code did not match"
                    }
                }
                result.onFailure { e ->
                    busyState.value = false
                    errorState.value = e.message
                }
                Unit
            }
            3 -> {
                val context = third as Context
                val categoryState = first as MutableState<String>
                val category = categoryState.value
                // Only the "frames" category sends frame_id. Every other category, including
                // unknown ones, sends show_id.
                val idKey = if (categoryState.value == "frames") "frame_id" else "show_id"
                val result = ApiClient.postAccountAction(category, "buy", arrayOf(idKey to (receiver as WardrobeItem).id))
                val onNeedQp = second as () -> Unit
                val scopeForReload = fourth as CoroutineScope
                val itemsState = fifth as MutableState<*>
                result.onSuccess { response ->
                    if (!response.ok && response.error != null) {
                        val error = response.error
                        Toast.makeText(context, error ?: "Could not buy", Toast.LENGTH_SHORT).show()
                        val qpError = response.error
                        // The toast shows first. The QP callback follows only when the error text
                        // mentions QP in any case.
                        if (qpError != null && qpError.contains("QP", ignoreCase = true)) {
                            onNeedQp()
                        }
                    } else {
                        Toast.makeText(context, "Yours \u00b7 now wearing", Toast.LENGTH_SHORT).show()
                        Session.refresh()
                        reloadWardrobe(scopeForReload, categoryState, itemsState)
                    }
                }
                result.onFailure { e ->
                    Toast.makeText(context, e.message ?: "", Toast.LENGTH_SHORT).show()
                }
                Unit
            }
            4 -> {
                val errorState = third as MutableState<String?>
                val busyState = second as MutableState<Boolean>
                // Busy is set and the old error cleared before the request, so a stale message
                // doesn't linger during the call.
                busyState.value = true
                errorState.value = null
                val result = ApiClient.updateSettings("show_age", arrayOf("on" to (fourth as State<Number>).value.toInt()))
                val applyStateHolder = fifth as MutableState<ApplyState>
                result.onSuccess { basic ->
                    busyState.value = false
                    if (!basic.ok) {
                        errorState.value = basic.error ?: "Could not update"
                    } else {
                        // Apply state is refetched only after a successful update. A failure of
                        // that refetch is ignored and leaves the old state.
                        ApiClient.fetchApplyState().onSuccess { applyStateHolder.value = it }
                    }
                }
                result.onFailure { e ->
                    busyState.value = false
                    errorState.value = e.message
                }
                Unit
            }
            5 -> {
                val errorState = fourth as MutableState<String?>
                val code = (first as MutableState<String>).value.trim()
                val result = ApiClient.verifyCode(receiver as String, "verify", code)
                (second as MutableState<Boolean>).value = false
                val onSignedIn = third as () -> Unit
                val pendingState = fifth as MutableState<Any?>
                result.onSuccess { response ->
                    val token = response.token
                    val user = response.user
                    if (token != null && user != null) {
                        Session.signIn(token, user)
                        onSignedIn()
                    } else {
                        errorState.value = response.error ?: "Code did not match"
                        val expiredError = response.error
                        // Case-sensitive, so only a lowercase "expired" clears the pending state.
                        // Any other mismatch keeps it and shows the error.
                        if (expiredError != null && expiredError.contains("expired", ignoreCase = false)) {
                            pendingState.value = null
                        }
                    }
                }
                result.onFailure { e -> errorState.value = e.message }
                Unit
            }
            6 -> {
                val result = ApiClient.acceptDmRequest((receiver as DmThread).peer.id)
                val context = first as Context
                val scopeForReload = second as CoroutineScope
                val firstState = third as MutableState<*>
                val secondState = fourth as MutableState<*>
                val thirdState = fifth as MutableState<*>
                // Only success is handled. A failed accept shows nothing and leaves the lists as
                // they were.
                result.onSuccess {
                    Toast.makeText(context, "Accepted", Toast.LENGTH_SHORT).show()
                    reloadRequests(scopeForReload, firstState, secondState, thirdState)
                }
                Unit
            }
            7 -> {
                val context = third as Context
                val busyState = second as MutableState<Boolean>
                val result = ApiClient.fetchVip("buy", "months" to (receiver as MutableIntState).intValue)
                val onNeedQp = first as () -> Unit
                val scopeForReload = fourth as CoroutineScope
                val vipState = fifth as MutableState<*>
                result.onSuccess { status ->
                    busyState.value = false
                    if (status.ok) {
                        Toast.makeText(context, "Welcome to VIP", Toast.LENGTH_SHORT).show()
                        reloadVipStatus(scopeForReload, vipState)
                        Session.refresh()
                    } else {
                        Toast.makeText(context, status.error ?: "Failed", Toast.LENGTH_SHORT).show()
                        val qpError = status.error
                        // A null error is treated as empty, so no QP prompt is shown.
                        if ((qpError ?: "").contains("QP", ignoreCase = true)) {
                            onNeedQp()
                        }
                    }
                }
                result.onFailure { e ->
                    busyState.value = false
                    Toast.makeText(context, e.message ?: "", Toast.LENGTH_SHORT).show()
                }
                Unit
            }
            8 -> {
                val errorState = fifth as MutableState<String?>
                val result = ApiClient.resetPassword(null, first as String, (second as MutableState<String>).value)
                (third as MutableState<Boolean>).value = false
                val onDone = fourth as () -> Unit
                result.onSuccess { response ->
                    val token = response.token
                    val user = response.user
                    if (token != null && user != null) {
                        Session.signIn(token, user)
                        // Any exception from this call is swallowed, so onDone still runs once the
                        // session is signed in.
                        runCatching { FirebaseAuth.getInstance().b() }
                        onDone()
                    } else {
                        errorState.value = response.error ?: "Could not save the password"
                    }
                }
                result.onFailure { e -> errorState.value = e.message }
                Unit
            }
            9 -> {
                val allState = third as State<List<String>>
                val resultsState = fourth as MutableState<List<String>>
                val query = (second as MutableState<String>).value.trim()
                if (query.isEmpty()) {
                    // An empty query shows the full list in its original order, unfiltered and
                    // unsorted.
                    resultsState.value = allState.value
                    return Unit
                }
                val local = allState.value
                    .filter { it.contains(query, ignoreCase = true) }
                    .sortedWith(QueryComparator(query, 1))
                // The server is asked only when there are few local matches.
                if (local.size >= 3 || query.length < 2) {
                    resultsState.value = local
                    return Unit
                }
                val remoteSearch = fifth as suspend (String) -> List<String>
                // A failed remote search falls back to the local matches. An empty remote result
                // does the same on the next line.
                val found = runCatching { remoteSearch(query) }.getOrDefault(local)
                resultsState.value = found.ifEmpty { local }
                Unit
            }
            10 -> {
                val context = third as Context
                val result = ApiClient.decideReport("post", (receiver as Post).id, first as String, second as String, "")
                val onDone = fourth as () -> Unit
                val onClose = fifth as () -> Unit
                result.onSuccess { modResult ->
                    val message = if (modResult.ok) modResult.message else modResult.error ?: "Failed"
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                    // Both callbacks run only when moderation succeeded; otherwise the sheet stays
                    // open.
                    if (modResult.ok) {
                        onDone()
                        onClose()
                    }
                }
                result.onFailure { e ->
                    Toast.makeText(context, e.message ?: "Failed", Toast.LENGTH_SHORT).show()
                }
                Unit
            }
            11 -> {
                val errorState = fifth as MutableState<String?>
                val email = (receiver as MutableState<String>).value.trim()
                val result = ApiClient.sendAuthCode(email, "reset", "")
                (first as MutableState<Boolean>).value = false
                val stepState = second as MutableState<String>
                val countdown = third as MutableIntState
                val codeState = fourth as MutableState<String>
                result.onSuccess { send ->
                    if (!send.ok && !send.sent) {
                        errorState.value = send.error
                    } else {
                        stepState.value = "code"
                        // A server wait of 0 or less falls back to a 60-second countdown.
                        countdown.intValue = if (send.wait > 0) send.wait else 60
                        // Clears any earlier code so the new step starts empty.
                        codeState.value = ""
                    }
                }
                result.onFailure { e -> errorState.value = errorMessage(e) }
                Unit
            }
            // Kind 12 (the fingerprint sign-in enrol) is in the build: src/main/java/b0/k2_2.kt.
            13 -> {
                val errorState = fifth as MutableState<String?>
                val busyState = fourth as MutableState<Boolean>
                val result = ApiClient.updateProfile(
                    (receiver as MutableState<String>).value,
                    (first as MutableState<String>).value,
                    (second as MutableState<String>).value
                )
                val onDone = third as () -> Unit
                result.onSuccess { update ->
                    busyState.value = false
                    // Busy is cleared on both outcomes. The session is refreshed only on success,
                    // before onDone.
                    if (update.ok) {
                        Session.refresh()
                        onDone()
                    } else {
                        errorState.value = update.error
                    }
                }
                result.onFailure { e ->
                    busyState.value = false
                    errorState.value = e.message
                }
                Unit
            }
            14 -> {
                val channel = second as Channel<Any?>
                // The loop ends only when the channel is closed. Each value launches its own
                // coroutine without waiting for it, so handlers for successive values can run at
                // the same time.
                for (element in channel) {
                    // Only the newest value waiting in the channel is handled.
                    val value = channel.tryReceive().getOrNull() ?: element
                    scope.launch(
                        block = m_2(
                            value,
                            third as y.c_2,
                            fourth as MutableState<*>,
                            fifth as MutableState<*>,
                            null,
                            20
                        ) as suspend CoroutineScope.() -> Unit
                    )
                }
                Unit
            }
            else -> {
                val mutex = fourth as y.k0_2
                // Requires the scope to carry a Job; without one the !! throws before the slot is
                // touched. That Job is what a later caller cancels to interrupt this mutation.
                val mutator = y.j0_2(scope.coroutineContext[Job]!!)
                val current = mutex.a
                // Take the slot, cancelling the mutation that held it.
                claim@ while (true) {
                    val previous = current.get() as y.j0_2?
                    if (previous != null && y.g_2.a(1, 1) < 0) {
                        throw CancellationException("Current mutation had a higher priority")
                    }
                    // Retries the swap only while the slot still holds the value read above. If
                    // another mutator got in first, the outer loop re-reads and checks priority
                    // against that one instead.
                    do {
                        if (current.compareAndSet(previous, mutator)) {
                            if (previous != null) {
                                // The previous holder is cancelled only after the swap succeeds,
                                // so at no point is the slot empty while two callers compete.
                                previous.a.cancel(e2.y_2("Mutation interrupted", 2))
                            }
                            break@claim
                        }
                    } while (current.get() === previous)
                }
                val lock = mutex.b
                // The lock is taken after the slot is claimed. An interrupted mutation therefore
                // finishes and releases the lock before this block runs.
                lock.c()
                try {
                    (fifth as suspend () -> Any?)()
                } finally {
                    try {
                        // Clears the slot only while this mutator still owns it. If a newer
                        // mutator has replaced it, the loop stops and the newer claim stays.
                        while (!current.compareAndSet(mutator, null) && current.get() === mutator) {
                        }
                    } finally {
                        // Nested finally: the lock is released even if clearing the slot throws.
                        lock.e(null)
                    }
                }
            }
        }
    }
}
