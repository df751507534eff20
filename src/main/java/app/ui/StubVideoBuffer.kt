package app.ui

import kotlinx.coroutines.CoroutineScope

/**
 * The launch block of UiAction kind 2 (the first commit's name; not the telemetry video buffer): kind 0
 * runs [work] in the coroutine, after the caller has already cleared its flag, so the UI closes without
 * waiting for the work.
 */
class StubVideoBuffer(
    private val work: () -> Any?,
    completion: kotlin.coroutines.Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        work()
    }
}
