/*
 * Runs the Firebase check and the server call inside one runCatching, turns each branch into a
 * MeResponse, and then applies the outcome to the Compose state holders passed in. askPassword is
 * tested before signIn, so while a password is pending the server is never called. The message
 * "ask-password" is an in-process marker that the success handler recognises and leaves alone. The
 * function suspends on Firebase tasks and API calls, so it must be called from a coroutine.
 */
package app.ui2

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.api.ApiClient
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FirebaseAuth
import com.talvovia.app2.data.AuthResponse
import com.talvovia.app2.data.Me
import com.talvovia.app2.data.MeResponse
import com.talvovia.app2.data.Session
import kotlinx.coroutines.tasks.await

/**
 * Verifies a phone credential with Firebase and passes the resulting ID token on:
 * it is either kept until a password has been asked for, used to sign in, or used
 * to save the number on the current account. Wrong or expired codes are reported
 * in [error]; the Firebase session is dropped unless the token is still pending.
 */
suspend fun CredentialSignIn(
    askPassword: Boolean,
    loading: MutableState<Boolean>,
    error: MutableState<String?>,
    cred: AuthCredential,
    signIn: Boolean,
    pendingIdToken: MutableState<String?>,
    context: Context,
    extra: MutableState<String>,
    navigateOnSuccess: () -> Unit,
    onSaved: (Me) -> Unit,
    code: MutableState<String>,
    codeRejected: MutableState<Boolean>,
    failedAttempts: MutableIntState,
    passwordRequired: MutableState<Boolean>,
) {
    // The spinner is raised before any await and lowered only after runCatching returns, so it
    // clears on success and on failure alike.
    loading.value = true
    error.value = null
    val result = runCatching {
        val auth = FirebaseAuth.getInstance()
        // getIdToken(false) does not force a refresh. A missing user or token is turned into an
        // exception so that it reaches the generic failure branch.
        val idToken = auth.signInWithCredential(cred).await().user
            ?.getIdToken(false)?.await()?.token
            ?: throw IllegalStateException("No token from Firebase")
        if (askPassword) {
            // Keep the token until the password has been entered
            pendingIdToken.value = idToken
            // Success with no user: the marker message makes onSuccess skip both navigation and
            // the error text.
            MeResponse(true, user = null, message = "ask-password")
        } else if (signIn) {
            // getOrThrow turns a failed API Result into an exception, which is then handled by
            // onFailure.
            val response: AuthResponse = ApiClient.loginWithPhone(idToken).getOrThrow()
            val token = response.token
            val user = response.user
            // A reply missing either the token or the user yields a response with no user, so
            // onSuccess shows an error instead of navigating.
            if (token == null || user == null) {
                MeResponse(false, response.error ?: "Could not sign in")
            } else {
                Session.signIn(token, user)
                // Only returning accounts get the greeting. It is wrapped in runCatching so a
                // failing toast cannot undo a sign-in that Session has already recorded.
                if (!response.created) {
                    runCatching {
                        val name = user.name
                        Toast.makeText(
                            context,
                            "Welcome back, ${if (name.isBlank()) "@${user.username}" else name}",
                            Toast.LENGTH_LONG,
                        ).show()
                    }
                }
                MeResponse(true, user = user)
            }
        } else {
            // A blank extra value is sent as null rather than as an empty string.
            ApiClient.verifyPhone(idToken, extra.value.ifBlank { null }).getOrThrow()
        }
    }
    loading.value = false
    result.onSuccess { response ->
        if (response.message != "ask-password") {
            val user = response.user
            if (user != null) {
                // Sign-in only navigates; saving the number updates the cached user and hands it
                // to onSaved.
                if (signIn) {
                    navigateOnSuccess()
                } else {
                    Session.setMe(user)
                    onSaved(user)
                }
            } else {
                error.value = response.error ?: "Could not save the number"
            }
        }
    }
    result.onFailure { e ->
        val message = e.message ?: ""
        // The error kind is detected from the exception message text or the numbers it contains.
        if (message.contains("invalid-verification-code", ignoreCase = true) ||
            message.contains("17044") ||
            message.contains("code is invalid", ignoreCase = true)
        ) {
            error.value = "That code did not match \u00b7 check the 6 digits"
            code.value = ""
            codeRejected.value = true
            // Only a mismatched code counts as a failed attempt; an expired code clears the field
            // without adding to the count.
            failedAttempts.intValue++
        } else if (message.contains("session-expired", ignoreCase = true) || message.contains("17051")) {
            error.value = "That code expired \u00b7 ask for a new one"
            code.value = ""
        } else {
            // An empty message falls back to the generic text.
            error.value = message.ifBlank { null } ?: "Could not verify the code"
        }
        // This check runs after the branches above, so any failure whose message mentions a
        // password raises the flag, whatever error text was set.
        if (message.contains("password", ignoreCase = true)) {
            passwordRequired.value = true
        }
    }
    // The Firebase session is kept only when a password step is pending and a token was actually
    // stored; every other path signs out.
    if (!askPassword || pendingIdToken.value == null) {
        runCatching { FirebaseAuth.getInstance().signOut() }
    }
}
