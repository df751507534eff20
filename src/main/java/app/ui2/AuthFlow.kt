/*
 * Runs the network side of saving privacy settings, verifying an email change and verifying a
 * signup, and writes each outcome into Compose state holders owned by the caller. Each function
 * awaits an ApiClient call that returns a Result, then branches on success or failure to set error
 * text, loading flags, mode or stage strings and an attempts counter. verifyCode hands the last
 * step to finishChange in the given scope, while startVerification registers only after a
 * non-blank proof comes back.
 */
package app.ui2

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.api.ApiClient
import com.talvovia.app2.data.AuthResponse
import com.talvovia.app2.data.CodeSend
import com.talvovia.app2.data.PrivacyState
import com.talvovia.app2.data.Proof
import com.talvovia.app2.data.Session
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The server's returned PrivacyState, not the settings sent, is written into the state holders
 * before the session refresh; on failure only a toast appears and the states keep their values.
 */
suspend fun launchPrivacySave(
    settings: Array<Pair<String, Any?>>,
    isPrivate: MutableState<Boolean>,
    showActivity: MutableState<Boolean>,
    peaceMode: MutableState<Boolean>,
    msgFrom: MutableState<String>,
    callFrom: MutableState<String>,
    followRequests: MutableIntState,
    hiddenWords: MutableState<String>,
    restricted: MutableIntState,
    loaded: MutableState<Boolean>,
    context: Context
) {
    ApiClient.setPrivacyState(*settings)
        .onSuccess { state: PrivacyState ->
            applyPrivacyState(
                isPrivate, showActivity, peaceMode, msgFrom, callFrom,
                followRequests, hiddenWords, restricted, loaded, state
            )
            Session.refresh()
        }
        .onFailure { e ->
            Toast.makeText(context, e.message ?: "Could not save", Toast.LENGTH_SHORT).show()
        }
}

suspend fun verifyCode(
    mode: MutableState<String>,
    target: MutableState<String>,
    loading: MutableState<Boolean>,
    error: MutableState<String?>,
    proof: MutableState<String>,
    code: MutableState<String>,
    scope: CoroutineScope,
    newValue: MutableState<String>,
    onSuccess: () -> Unit,
    stage: MutableState<String>,
    attempts: MutableIntState
) {
    // In email mode only a "change" code is requested; mode moves to "code" unless the reply is
    // both not ok and not sent, so ok=false with sent=true still advances.
    if (mode.value == "email") {
        val result = ApiClient.sendAuthCode(target.value.trim(), "change", "")
        loading.value = false
        result
            .onSuccess { send: CodeSend ->
                if (!send.ok && !send.sent) error.value = send.error
                else mode.value = "code"
            }
            .onFailure { e ->
                error.value = errorMessage(e)
            }
        return
    }
    // A proof from an earlier step lets the change go ahead without asking for a new one
    if (!proof.value.isBlank()) {
        loading.value = true
        error.value = null
        // launch returns at once, so this function ends while finishChange is still running with
        // loading and error.
        scope.launch { finishChange(target, proof, newValue, loading, error, onSuccess, stage) }
        return
    }
    val result = ApiClient.verifyCode(target.value.trim(), "change", code.value)
    loading.value = false
    result
        .onSuccess { p: Proof ->
            val value = p.proof
            // A success without a usable proof counts as a failed attempt, just like a call
            // failure: the error is shown, the typed code cleared and attempts raised.
            if (value != null && !value.isBlank()) {
                proof.value = value
                loading.value = true
                error.value = null
                scope.launch { finishChange(target, proof, newValue, loading, error, onSuccess, stage) }
            } else {
                error.value = p.error
                code.value = ""
                attempts.intValue += 1
            }
        }
        .onFailure { e ->
            error.value = errorMessage(e)
            code.value = ""
            attempts.intValue += 1
        }
}

suspend fun startVerification(
    email: MutableState<String>,
    code: MutableState<String>,
    loading: MutableState<Boolean>,
    error: MutableState<String?>,
    attempts: MutableIntState,
    username: MutableState<String>,
    password: MutableState<String>,
    inviteCode: MutableState<String>,
    birthday: MutableState<String>,
    onSuccess: () -> Unit,
    stage: MutableState<String>
) {
    val sent = ApiClient.verifyCode(email.value.trim(), "signup", code.value)
    // The proof comes only from a successful result, so a failed call and a null or blank proof
    // both stop here before registration.
    val proof = sent.getOrNull()?.proof
    if (proof == null || proof.isBlank()) {
        loading.value = false
        // The server's error text wins; otherwise the failure's exception is passed on, which is
        // null when the call succeeded without a proof.
        error.value = sent.getOrNull()?.error ?: errorMessage(sent.exceptionOrNull())
        code.value = ""
        attempts.intValue += 1
        return
    }
    val result = ApiClient.register(
        username.value.trim(), email.value.trim(), password.value,
        inviteCode.value.trim().ifBlank { null }, birthday.value, proof
    )
    loading.value = false
    result
        .onSuccess { r: AuthResponse ->
            if (r.token != null && r.user != null) {
                Session.signIn(r.token, r.user)
                onSuccess()
            } else {
                error.value = r.error ?: "Could not create the account"
                // Underage replies always return to the form; other errors do so only if they
                // contain "at least" in any case, so "Password must be at least 8 characters" sets
                // stage to "form".
                if (!r.underage) {
                    if (error.value?.contains("at least", true) == true) stage.value = "form"
                } else {
                    stage.value = "form"
                }
            }
        }
        .onFailure { e ->
            error.value = errorMessage(e)
            if (error.value?.contains("at least", true) == true) stage.value = "form"
        }
}
