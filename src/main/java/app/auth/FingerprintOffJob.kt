package app.auth

import app.api.ApiClient
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Turns fingerprint sign-in off on the server (auth.php?a=bio_disable) once this device has dropped it:
 * launched by the account screen's switch when it goes off (app.ui.ScenarioCase kind 7, after
 * QxBio.clear) and when sealing a new token fails (LambdaDispatcher kind 9), so the server keeps no
 * bio token the device can't open. Declared nowhere in the first commit; written from those two
 * launches (their `(2, null, kind)` form: the leading slot and the continuation are not read).
 */
class FingerprintOffJob(
    @Suppress("UNUSED_PARAMETER") arity: Int,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        ApiClient.bioDisable()
    }
}
