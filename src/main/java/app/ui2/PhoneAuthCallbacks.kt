/*
 * Receives the outcomes of a Firebase phone-number verification and writes them into Compose state
 * shared with the sign-in screen. A sent code stores the verification id and resend token and sets
 * a 60-second countdown. An automatic verification copies any SMS code and hands the credential,
 * with most of the shared states, to CredentialSignIn in a coroutine. A failure clears loading and
 * turns the error message into user-facing text.
 */
package app.ui2

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.google.firebase.FirebaseException
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PhoneAuthCallbacks(
    val smsCode: MutableState<String>,
    val scope: CoroutineScope,
    val linkMode: Boolean,
    val loading: MutableState<Boolean>,
    val err: MutableState<String?>,
    val fromSignup: Boolean,
    val phoneField: MutableState<String?>,
    val context: Context,
    val profileState: MutableState<String>,
    val onDone: () -> Unit,
    val onError: (com.talvovia.app2.data.Me) -> Unit,
    val sendPending: MutableState<Boolean>,
    val verifyAttempts: MutableIntState,
    val signInState: MutableState<Boolean>,
    val verificationId: MutableState<String?>,
    val resendToken: MutableState<PhoneAuthProvider.ForceResendingToken?>,
    val countdownSeconds: MutableIntState,
) : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

    override fun onCodeSent(id: String, token: PhoneAuthProvider.ForceResendingToken) {
        loading.value = false
        verificationId.value = id
        resendToken.value = token
        countdownSeconds.intValue = 60
        sendPending.value = false
    }

    override fun onVerificationCompleted(cred: PhoneAuthCredential) {
        // smsCode can be null when verification completed without an SMS; the field then keeps its
        // current text.
        cred.smsCode?.let { smsCode.value = it }
        // Sign-in runs on scope, so the callback returns at once and the result reaches the UI
        // through the shared states.
        scope.launch {
            CredentialSignIn(
                linkMode,
                loading,
                err,
                cred,
                fromSignup,
                phoneField,
                context,
                profileState,
                onDone,
                onError,
                smsCode,
                sendPending,
                verifyAttempts,
                signInState,
            )
        }
    }

    override fun onVerificationFailed(e: FirebaseException) {
        loading.value = false
        val raw = e.message
        // Checks run top to bottom and the first substring match wins, so a message naming both
        // region and format gets the country text. A message containing too-many-requests, for
        // example, shows Too many attempts. With no match the raw message is shown, or a fixed
        // fallback when it is null.
        err.value = when {
            raw != null && raw.contains("region", ignoreCase = true) ->
                "SMS codes are not switched on for this country yet \u00b7 use Google or email for now"
            raw != null && raw.contains("17006", ignoreCase = false) ->
                "SMS codes are not switched on for this country yet \u00b7 use Google or email for now"
            raw != null && raw.contains("invalid-phone-number", ignoreCase = true) -> "That number does not look right \u00b7 check the country code"
            raw != null && raw.contains("format", ignoreCase = true) -> "That number does not look right \u00b7 check the country code"
            raw != null && raw.contains("too-many-requests", ignoreCase = true) -> "Too many attempts \u00b7 try again later"
            raw != null && raw.contains("quota", ignoreCase = true) -> "Too many attempts \u00b7 try again later"
            raw != null && raw.contains("app-not-authorized", ignoreCase = true) ->
                "Phone verification is not switched on for this build yet"
            raw != null && raw.contains("SafetyNet", ignoreCase = true) ->
                "Phone verification is not switched on for this build yet"
            raw != null && raw.contains("Play Integrity", ignoreCase = true) ->
                "Phone verification is not switched on for this build yet"
            else -> e.message ?: "Could not send the code"
        }
    }
}
