package app.ui

import app.api.ApiClient
import com.talvovia.app2.data.Session
import kotlinx.coroutines.CoroutineScope

class SignOutCoroutine(
    private val onSignedOut: () -> Unit,
) : suspend (CoroutineScope) -> Unit {
    /**
     * If logout throws, Session.signOut and onSignedOut never run.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        ApiClient.logout()
        Session.signOut()
        onSignedOut()
    }
}
