/*
 * Holds further suspend bodies selected by kind, filled through four constructors that load the
 * slots differently. The four-argument one leaves captured null, and two others fix kind 6 or kind
 * 21. Several kinds cast the receiver to a CoroutineScope and tie their work to its job. Kind 3,
 * kind 11 and the default branch loop without an exit and end only by cancellation or an
 * exception. Kind 2 builds a kind 1 instance of this same class, so those two bodies work as a
 * pair. As in every kind, the slots are unchecked casts that must match the chosen kind.
 */
package app.actions

import android.app.Application
import android.content.Context
import android.graphics.Rect
import android.view.ScrollCaptureSession
import android.widget.Toast
import app.api.ApiClient
import app.ui2.StateSuspendLambda
import app.ui2.UiSuspendLambda
import app.ui2.WalletScreens
import app.actions.e_2
import app.actions.l1_2
import app.actions.l_2
import app.actions.m2
import app.actions.n_2
import app.actions.q2_2
import com.talvovia.app2.data.AgencyState
import com.talvovia.app2.data.Me
import com.talvovia.app2.data.MsgResult
import com.talvovia.app2.data.PhoneState
import com.talvovia.app2.data.Post
import com.talvovia.app2.data.PremiumState
import com.talvovia.app2.data.RoomCreateResult
import com.talvovia.app2.data.ServeResponse
import com.talvovia.app2.data.ServedAd
import com.talvovia.app2.data.SubList
import com.talvovia.app2.room.RoomViewModel
import com.talvovia.app2.room.VideoRoomAction
import com.talvovia.app2.telemetry.IncidentLog
import com.talvovia.app2.telemetry.CameraTelemetry
import com.talvovia.app2.telemetry.OffsetUpdater
import com.talvovia.app2.telemetry.TelemetryHub
import com.talvovia.app2.telemetry.VideoTraceRecorder
import java.io.Serializable
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import java.util.function.Consumer
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.compose.runtime.MutableIntState

// The rest of app.actions.AppSuspendLambda: its app kinds 8 (account deletion), 10 (a host's agency action),
// 12 (a one-tap video room), 13 (sign out the other devices), 14 (the phone code sent again), 16 (the premium
// page's load) and 17 (a post's notifications on/off, home.php?a=post_notif; the post sheet's row through
// app.ui2.ToggleNotificationsAction) are in the build (src/main/java/app/actions/AppSuspendLambda.kt); the other
// kinds below stay here (library internals, the camera-telemetry sampler, kind 9's WalletScreens.lastLocation and
// kind 11's refresh loop, declared nowhere or with no caller).
/** Suspend block shared by several screens and components; [kind] selects which body runs. */
@Suppress("UNCHECKED_CAST")
class AppSuspendLambda private constructor(
    private val kind: Int,
    private val captured: Any?,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
) : suspend (Any?) -> Any? {

    /**
     * captured stays null, so kinds that read captured (2, 11, 19 and 20) need the five-argument
     * constructor.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) : this(kind, null, first, second, third)

    constructor(captured: Any?, first: Any?, second: Any?, third: Any?, kind: Int) :
        this(kind, captured, first, second, third)

    /**
     * Fixes kind 6. first is the function that builds the session value, second is the reference
     * holding the active session, and third is the block run with that value.
     */
    constructor(function: (Any?) -> Any?, reference: AtomicReference<*>, block: suspend (Any?) -> Any?) :
        this(6, null, function, reference, block)

    /**
     * Fixes kind 21, which no branch names, so it reaches the default branch with state as second
     * and gesture as third.
     */
    constructor(state: MutableState<Any?>, gesture: y.f0_2) : this(21, null, null, state, gesture)

    override suspend fun invoke(receiver: Any?): Any? {
        when (kind) {
            0 -> {
                val owner = first as n_2
                val lock = owner.w
                val job = (receiver as CoroutineScope).coroutineContext.job
                var cause: CancellationException? = null
                try {
                    // B is set before the work and reset in finally, so it is true only while the
                    // work runs.
                    owner.B = true
                    owner.t.e(androidx.compose.foundation.MutatePriority.Default, l_2(second as q2_2, owner, third as e_2, job, null, 0))
                    // lock.s() runs only if the preceding call returns without throwing.
                    lock.s()
                } catch (e: CancellationException) {
                    cause = e
                    // The cancellation is kept in cause and rethrown, so finally passes it to
                    // lock.j. Any other exception reaches lock.j with a null cause.
                    throw e
                } finally {
                    owner.B = false
                    lock.j(cause)
                    owner.z = false
                }
                return Unit
            }
            1 -> {
                val shared = second as bc.x0_2<Any?>
                // The receiver's ordinal picks the action: 0 collects first into shared, 1 does
                // nothing, and 2 writes the initial value. Any other ordinal throws
                // NoWhenBranchMatchedException.
                when ((receiver as bc.n0_2).ordinal) {
                    0 -> (first as bc.f_2<Any?>).collect(shared)
                    1 -> {}
                    2 -> {
                        val initialValue = third as Serializable
                        if (initialValue === bc.l0_2.a) {
                            shared.resetReplayCache()
                            throw NullPointerException()
                        }
                        shared.value = initialValue
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            2 -> {
                val upstream = first as bc.f_2<Any?>
                val shared = second as bc.x0_2<Any?>
                val started = captured as bc.p0_2
                // started is compared by identity. o0_2.a collects at once; o0_2.b goes through
                // bc.l0_2.k on the subscription count before collecting; anything else is handed
                // to bc.l0_2.f.
                if (started === bc.o0_2.a) {
                    upstream.collect(shared)
                    return Unit
                }
                if (started !== bc.o0_2.b) {
                    bc.l0_2.f(
                        bc.l0_2.g(started.a(shared.subscriptionCount)),
                        AppSuspendLambda(upstream, shared, third as Serializable, 1)
                    )
                    return Unit
                }
                bc.l0_2.k(shared.subscriptionCount, bc.x_2(2, null, 0))
                upstream.collect(shared)
                return Unit
            }
            3 -> {
                val action = first as VideoRoomAction
                val application = second as Application
                val traceSource = third as y4.a_2
                // Samples telemetry once a second; each failure is reported under its own tag
                while (true) {
                    // Each sample runs in its own runCatching, so one failing source neither stops
                    // the loop nor skips the later samples.
                    runCatching { TelemetryHub.sampleRtc(RoomViewModel.localVideoTrack(action.viewModel)) }
                        .exceptionOrNull()?.let { TelemetryHub.report("rtc", it) }
                    runCatching { TelemetryHub.sampleDevice(application) }
                        .exceptionOrNull()?.let { TelemetryHub.report("device", it) }
                    runCatching { CameraTelemetry.tick() }
                        .exceptionOrNull()?.let { TelemetryHub.report("tick", it) }
                    runCatching { IncidentLog.detectAnomalies() }
                        .exceptionOrNull()?.let { TelemetryHub.report("anomaly", it) }
                    runCatching { VideoTraceRecorder.record(traceSource) }
                        .exceptionOrNull()?.let { TelemetryHub.report("trace", it) }
                    // Passes are spaced by one second plus the time the five samples take.
                    delay(1000L)
                }
            }
            4 -> {
                val scope = receiver as CoroutineScope
                val state = first as y.t0
                val target = second as NavBackStackEntry
                if (state.c.value != target) {
                    val transition = state.e
                    if (transition != null) {
                        y.k0_2.a(state.k, y.n0_2(transition, state, target, null))
                    }
                } else {
                    // The value is divided by 1,000,000 with truncation, so 300,000,000 becomes
                    // 300 and 999,999 becomes 0.
                    val duration = ((third as y.k1_2).l.value as Number).toLong() / 1000000
                    val start = state.h.h()
                    // The spec length is state.h.h() times duration, truncated to Int; for
                    // example, 0.5 and 300 give 150.
                    val spec = y.d_2.r((state.h.h() * duration).toInt())
                    y.d_2.e(start, 0.0F, spec, l1_2(scope, state, target, 2))
                }
                return Unit
            }
            5 -> {
                // Returns at once unless the flag a is set.
                if (!(first as i.j).a) {
                    return Unit
                }
                val collected = Ref.BooleanRef()
                val channel = (third as e2.f_2).c as ac.e_2
                (second as suspend (Any?) -> Any?)(bc.l_2(bc.b_2(channel, true), i.i_2(collected, null, 0)))
                // collected is expected to be set during the second slot's call. If that call
                // returns without setting it, this throws IllegalStateException.
                if (!collected.element) {
                    throw IllegalStateException("You must collect the progress flow")
                }
                return Unit
            }
            6 -> {
                val scope = receiver as CoroutineScope
                val reference = second as AtomicReference<l1.r_2?>
                // The new session exists before the swap, so the earlier session is cancelled only
                // after its replacement has been built.
                val session = l1.r_2(scope.coroutineContext.job, (first as (Any?) -> Any?)(scope))
                // Cancel the previous session before running this one
                val previous = reference.getAndSet(session)
                if (previous != null) {
                    val job = previous.a
                    job.cancel(null)
                    job.join()
                }
                try {
                    return (third as suspend (Any?) -> Any?)(session.b)
                } finally {
                    // The reference is cleared only while it still holds this session; a newer
                    // session installed meanwhile is left in place.
                    while (!reference.compareAndSet(session, null) && reference.get() === session) {}
                }
            }
            7 -> {
                // coroutineScope returns the result of the l_2 body (variant 6) and waits for any
                // children that body launches.
                return coroutineScope(
                    l_2(receiver as l2.r0, first as (Any?) -> Any?, second as o0.c_2, third as o0.r_2, null, 6)
                )
            }
            9 -> {
                // The location is optional; when it is null, both coordinates are sent as null.
                val location = WalletScreens.lastLocation(first as Context)
                val result = ApiClient.fetchServe(
                    second as String,
                    location?.first as Double?,
                    location?.second as Double?
                )
                val adState = third as MutableState<Any?>
                result.onSuccess { response: ServeResponse ->
                    adState.value = response.ad
                    val ad: ServedAd? = response.ad
                    // An impression event is sent only when the response carries an ad. A failed
                    // fetch leaves adState unchanged.
                    if (ad != null) {
                        ApiClient.sendAdEvent(ad.id, "impression")
                    }
                }
                return Unit
            }
            11 -> {
                // Refreshes every 12 seconds until cancelled
                while (true) {
                    // Each pass starts a collection on the captured scope and then waits 12
                    // seconds.
                    WalletScreens.launchCollection(
                        captured as CoroutineScope,
                        first as MutableState<Any?>,
                        second as MutableState<Any?>,
                        third as MutableState<Any?>
                    )
                    delay(12000L)
                }
            }
            15 -> {
                val items = second as MutableState<Any?>
                // The first slot's function is called with an empty string. A thrown error or a
                // null or non-List result gives an empty list.
                items.value = runCatching { (first as suspend (String) -> Any?)("") as List<*> }
                    .getOrDefault(emptyList<Any?>())
                (third as MutableState<Any?>).value = items.value as List<*>? ?: emptyList<Any?>()
                return Unit
            }
            // Kinds 8, 10, 12-14, 16 and 17 are in the build: src/main/java/app/actions/AppSuspendLambda.kt.
            18 -> {
                // The receiver is passed on together with a StateSuspendLambda (variant 0) over
                // first and an OffsetUpdater (variant 1) over second and third.
                m2.d(
                    receiver as e2.z_2,
                    null,
                    StateSuspendLambda(first as MutableState<Any?>, null, 0),
                    OffsetUpdater(second as MutableState<Any?>, third as MutableState<Any?>, 1)
                )
                return Unit
            }
            19 -> {
                val rect = second as Rect
                // The rect's edges are copied in left, top, right, bottom order. The returned
                // value is converted by s1.p0_2.y and handed to the consumer.
                val bounds = q2.c_2.a(
                    captured as q2.c_2,
                    first as ScrollCaptureSession,
                    g3.i_2(rect.left, rect.top, rect.right, rect.bottom)
                ) as g3.i_2
                (third as Consumer<Any?>).accept(s1.p0_2.y(bounds))
                return Unit
            }
            20 -> {
                val anchored = first as y.c_2
                // Returns without change when captured already equals anchored.e.value, so the
                // callback is not run for a value that is already current.
                if (captured == anchored.e.value) {
                    return Unit
                }
                anchored.c(captured, (second as State<Any?>).value as y.i_2)
                val callback = (third as State<Any?>).value as ((Any?) -> Any?)?
                callback?.invoke(anchored.d())
                return Unit
            }
            else -> {
                val scope = receiver as CoroutineScope
                val progress = Ref.FloatRef()
                // progress starts at 1.0 and is shared with every pass. A pass that leaves it at
                // 0.0 triggers the extra bc.l0_2.k call before the loop repeats.
                progress.element = 1.0F
                while (true) {
                    y.d_2.t(d5.u_2(second as MutableState<Any?>, third as y.f0_2, progress, scope, 5))
                    if (progress.element == 0.0F) {
                        bc.l0_2.k(z0.d_2.Z(m0.v1_2(scope, 12)), y.e0_2(2, null))
                    }
                }
            }
        }
    }
}
