/*
 * Dispatches further suspend actions by caseIndex over the same six untyped slots. Kind 1 runs a
 * Recomposer inside withContext, kind 5 signs in with a code, kind 9 filters a list with an
 * optional remote fallback, and kind 14 drains a channel into launched jobs. Every other index,
 * including the 15 set by the mutex constructor, takes a shared slot with compare-and-set, cancels
 * the mutator it displaces, runs the block, and then releases the slot. Callers must match slots
 * to kinds exactly as the casts expect.
 */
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

// The rest of b0.k2_2: kind 12 (the fingerprint sign-in enrol, launched by app.ui.ScenarioCase kind 7) and
// the app actions 2-4, 6-8, 10, 11, 13 are in the build (src/main/java/b0/k2_2.kt, with the three general
// constructors); the kinds here wait on library internals under R8 names or on names declared nowhere (see the
// README); kind 5 reads token and user from ApiClient.verifyCode's Proof, which has neither, and no screen signs in
// from a mailed code; kind 9's QueryComparator form and remote search have no caller.
/**
 * Suspend bodies of several actions; [caseIndex] selects which one runs.
 */
@Suppress("UNCHECKED_CAST")
class k2_2 private constructor(val caseIndex: Int) {
    /**
     * Among the constructors only the seven-argument one sets receiver; kind 5 passes it to
     * verifyCode as a String.
     */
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

    /**
     * Leaves receiver and first null. This fits kinds 9 and 14, which read only second to fifth
     * and cast fourth to a MutableState.
     */
    constructor(second: Any?, third: Any?, fourth: MutableState<*>, fifth: Any?, caseIndex: Int) : this(caseIndex) {
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
    }

    /**
     * Sets caseIndex to 15, which has no branch of its own, so invoke takes the else branch with
     * the mutex in fourth and the block in fifth.
     */
    constructor(mutex: y.k0_2, block: suspend () -> Any?) : this(15) {
        this.fourth = mutex
        this.fifth = block
    }

    /**
     * Most branches evaluate to Unit. The else branch yields the block's return value, because the
     * try expression takes the value of its body.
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
                // scaleJob stays null when no duration scale is set, so the cancel in finally is
                // then skipped.
                var scaleJob: Job? = null
                // The observer is removed and the scale updates stop however the recomposer ends.
                try {
                    val durationScale = (first as Ref.ObjectRef<*>).element as l2.y1_2?
                    if (durationScale != null) {
                        val scaleFlow = f3_2.a((fifth as View).context.applicationContext)
                        // The flow's current value is applied as a Float before the job that
                        // receives the same flow and scale is launched.
                        durationScale.a.i((scaleFlow.value as Number).toFloat())
                        scaleJob = scope.launch(block = a0.g_2(scaleFlow, durationScale, null, 15) as suspend CoroutineScope.() -> Unit)
                    }
                    val recomposer = second as androidx.compose.runtime.Recomposer
                    val recomposeBlock = z0.n1_2(recomposer, null)
                    val frameClock = z0.d_2.J(coroutineContext)
                    // withContext suspends until the recomposer block ends, so the finally runs
                    // only after that block ends or when it throws or is cancelled.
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
                        // The match is case-sensitive: the error "Code expired" clears
                        // pendingState, but "Expired code" does not. The error text is shown in
                        // both cases.
                        if (expiredError != null && expiredError.contains("expired", ignoreCase = false)) {
                            pendingState.value = null
                        }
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
                    // A blank query such as "  " trims to empty and shows the full list.
                    resultsState.value = allState.value
                    return Unit
                }
                // Local hits are case-insensitive substring matches, ordered by a QueryComparator
                // built from the trimmed query.
                val local = allState.value
                    .filter { it.contains(query, ignoreCase = true) }
                    .sortedWith(QueryComparator(query, 1))
                // The server is asked only when there are few local matches.
                if (local.size >= 3 || query.length < 2) {
                    resultsState.value = local
                    return Unit
                }
                val remoteSearch = fifth as suspend (String) -> List<String>
                // A CancellationException is rethrown so that cancelling the search still cancels
                // it. Any other failure falls back to the local hits.
                val found = runCatching { remoteSearch(query) }.getOrElse { if (it is CancellationException) throw it else local }
                // An empty remote answer also falls back, so two local hits and zero remote ones
                // still show the two.
                resultsState.value = found.ifEmpty { local }
                Unit
            }
            // Kinds 2-4, 6-8, 10-13 (app actions) are in the build: src/main/java/b0/k2_2.kt.
            14 -> {
                val channel = second as Channel<Any?>
                // Each pass launches a separate job on scope without cancelling earlier ones. The
                // loop runs until the channel is closed or this coroutine is cancelled.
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
                // The scope must contain a Job; without one, the !! throws before the slot is
                // touched.
                val mutator = y.j0_2(scope.coroutineContext[Job]!!)
                val current = mutex.a
                // Take the slot, cancelling the mutation that held it.
                claim@ while (true) {
                    val previous = current.get() as y.j0_2?
                    if (previous != null && y.g_2.a(1, 1) < 0) {
                        throw CancellationException("Current mutation had a higher priority")
                    }
                    do {
                        // The swap succeeds only while the slot still holds previous. If another
                        // mutator took the slot meanwhile, the inner loop exits and the outer loop
                        // reads the slot again.
                        if (current.compareAndSet(previous, mutator)) {
                            if (previous != null) {
                                // Only a mutator that was actually replaced is cancelled, and only
                                // after the swap has succeeded.
                                previous.a.cancel(e2.y_2("Mutation interrupted", 2))
                            }
                            break@claim
                        }
                    } while (current.get() === previous)
                }
                val lock = mutex.b
                // lock.c() before the block is paired with lock.e(null) in the innermost finally,
                // so e runs even if the block or the slot clearing throws.
                lock.c()
                try {
                    (fifth as suspend () -> Any?)()
                } finally {
                    try {
                        // The slot is cleared only while it still holds this mutator. If a newer
                        // one has replaced it, the loop stops and leaves the newer one in place.
                        while (!current.compareAndSet(mutator, null) && current.get() === mutator) {
                        }
                    } finally {
                        lock.e(null)
                    }
                }
            }
        }
    }
}
