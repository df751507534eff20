/*
 * Suspend helpers that run from UI coroutines. Each one calls ApiClient and writes the outcome
 * into Compose MutableState holders supplied by the caller, so the screen recomposes with a new
 * error, OTP challenge, alert or session. signIn can switch to a two-factor step by storing the
 * challenge id and clearing the typed code, while geoAdd hands its result to handleStageResult.
 * verifyRzpPayment and pollStateUpdates reload the wallet through WalletScreens. pollStateUpdates
 * never returns, so it needs a coroutine of its own.
 */
package app.ui2

import android.content.Context
import androidx.compose.runtime.MutableState
import app.api.ApiClient
import com.talvovia.app2.data.EconPack
import com.talvovia.app2.data.Session
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

suspend fun geoAdd(
    kind: MutableState<String>,
    value: MutableState<String>,
    error: MutableState<String?>,
    otpChallengeId: MutableState<String?>,
    otpEnteredCode: MutableState<String>,
    context: Context,
) {
    // Posts the current kind and value as the "geo_add" action under "geo".
    val r = ApiClient.postAccountAction("geo", "geo_add", arrayOf<Pair<String, Any?>>(Pair("kind", kind.value), Pair("value", value.value)))
    handleStageResult(error, otpChallengeId, otpEnteredCode, context, r)
    // The input is cleared whatever handleStageResult made of the response, so it empties on
    // failure as well as on success.
    value.value = ""
}

suspend fun signIn(
    tab: MutableState<String>,
    email: MutableState<String>,
    password: MutableState<String>,
    regRole: MutableState<String>,
    regRef: MutableState<String>,
    busy: MutableState<Boolean>,
    onNavigate: () -> Unit,
    otpChallengeId: MutableState<String?>,
    otpEnteredCode: MutableState<String>,
    error: MutableState<String?>,
) {
    // Only the exact tab value "login" logs in, and any other tab registers. Email, role and ref
    // are trimmed but the password is sent as typed. A blank ref becomes null.
    val result = if (tab.value == "login") {
        ApiClient.login(email.value.trim(), password.value)
    } else {
        ApiClient.register(
            email.value.trim(),
            regRole.value.trim(),
            password.value,
            regRef.value.trim().ifBlank { null },
            null,
            null,
        )
    }

    // busy is cleared before the result is inspected, so the spinner stops on every outcome,
    // failures included.
    busy.value = false
    result
        .onSuccess { response ->
            if (response.token != null && response.user != null) {
                Session.signIn(response.token, response.user)
                onNavigate()
            } else if (response.pending_2fa && response.challenge != null) {
                otpChallengeId.value = response.challenge
                // Clearing the code makes each new challenge start with an empty OTP field.
                otpEnteredCode.value = ""
            } else {
                error.value = response.error ?: "Could not sign in"
            }
        }
        .onFailure { e ->
            error.value = e.message
        }
}

suspend fun verifyRzpPayment(
    orderId: String,
    paymentId: String,
    signature: String,
    pack: EconPack,
    rzpLoading: MutableState<Boolean>,
    alert: MutableState<String?>,
    scope: CoroutineScope,
    pickedPackage: MutableState<*>,
    progressNonNull: MutableState<*>,
    response: MutableState<*>,
) {
    // pack.id ties the verification to the pack the user picked.
    val result = ApiClient.verifyPayment(orderId, paymentId, signature, pack.id)
    result
        .onSuccess { verify ->
            WalletScreens.resetFlag(rzpLoading)
            alert.value = "+" + formatGroupedNumber(verify.qp_added) + " QP added to your wallet"
            // The session is refreshed before the wallet reload, alongside the success alert.
            Session.refresh()
            WalletScreens.reloadWallet(scope, pickedPackage, progressNonNull, response)
        }
        .onFailure { e ->
            WalletScreens.resetFlag(rzpLoading)
            // rzpLoading is reset on both branches, so the loading state never stays on after a
            // reply.
            alert.value = e.message ?: "Payment verification failed"
        }
}

// Refreshes the state every 30 seconds until the coroutine is cancelled.
suspend fun pollStateUpdates(
    scope: CoroutineScope,
    dot2: MutableState<*>,
    alert: MutableState<*>,
    rzpOrder: MutableState<*>,
    pickedPackage: MutableState<*>,
    rzpLoading: MutableState<*>,
    progressNonNull: MutableState<*>,
    verifying: MutableState<*>,
    rzpStatus: MutableState<*>,
    response: MutableState<*>,
): Nothing {
    // The first update fires at once, and later ones follow every 30000 ms. The loop ends only
    // when cancellation interrupts delay, which is why the return type is Nothing.
    while (true) {
        WalletScreens.launchStateUpdates(scope, dot2, alert, rzpOrder, pickedPackage, rzpLoading, progressNonNull, verifying, rzpStatus, response)
        delay(30000L)
    }
}
