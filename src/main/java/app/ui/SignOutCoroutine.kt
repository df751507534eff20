package app.ui

import app.api.ApiClient
import com.talvovia.app2.data.Session
import kotlinx.coroutines.CoroutineScope

class SignOutCoroutine(
    private val onSignedOut: () -> Unit,
) : suspend (CoroutineScope) -> Unit {
    /**
     * LaunchAction's form (the compiled lambda's completion slot, unused here, and its mode): modes 1 and
     * 2 are the sign-out of the "me" page and of the settings screen, one body.
     */
    constructor(onSignedOut: () -> Unit, completion: kotlin.coroutines.Continuation<*>?, mode: Int) : this(onSignedOut)

    /**
     * If logout throws, Session.signOut and onSignedOut never run.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        ApiClient.logout()
        Session.signOut()
        onSignedOut()
    }
}
