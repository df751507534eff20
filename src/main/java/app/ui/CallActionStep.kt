package app.ui

import app.api.ApiClient
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * [ApiClient.callAction] in its compiled calling form, for the hand-written state machines that
 * step themselves (RoomActionCoroutine): the caller hands its own continuation and gets either
 * COROUTINE_SUSPENDED (the result then arrives through that continuation's resume) or the result.
 */
@Suppress("UNCHECKED_CAST")
fun ApiClient.callAction(action: String, extra: Array<out Pair<String, Any?>>, continuation: Continuation<*>): Any? {
    val call: suspend () -> Any? = { callAction(action, *extra) }
    return call.startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)
}
