package com.talvovia.app2.telemetry

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * The block app.flow.SocialAction (case 5) launches in its scope: traces one pair of ids with the two
 * texts the screen holds in [first] and [second] (read when the block runs, not when it was made) as a
 * telemetry event "trace_send", then sends the queued events at once on the IO dispatcher (a batch the
 * telemetry host refuses stays queued for the next flush, as Telemetry.flush does). [completion] is the
 * compiled-lambda slot the callers pass as null.
 */
class TraceSendCoroutine(
    private val secondaryId: Int,
    private val targetId: Int,
    private val first: MutableState<String?>,
    private val second: MutableState<String?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        Telemetry.trackEvent(
            "trace_send",
            mapOf("id" to targetId, "ref" to secondaryId, "first" to first.value, "second" to second.value)
        )
        withContext(Dispatchers.IO) { Telemetry.flush(false) }
    }
}
