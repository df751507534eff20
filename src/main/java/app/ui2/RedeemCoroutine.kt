/*
 * Suspend helpers that call ApiClient and write their outcomes into Compose state: one redeems a
 * card, the other checks PIN status and routes to a lock message, setup or unlock.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import app.api.ApiClient
import com.talvovia.app2.data.RedeemResult
import com.talvovia.app2.data.Session

suspend fun redeemCoroutine(
    inputState: MutableState<String>,
    loadingState: MutableState<Boolean>,
    resultState: MutableState<RedeemResult?>,
    errorState: MutableState<String?>,
) {
    // loadingState is cleared on both outcomes but is never set to true here.
    ApiClient.redeemCard(inputState.value).onSuccess { r ->
        loadingState.value = false
        if (r.ok) {
            resultState.value = r
            // Input is cleared only when a redemption is accepted, so a rejected code stays in
            // place for editing.
            inputState.value = ""
            Session.refresh()
        } else {
            errorState.value = r.error
        }
    }.onFailure { e: Throwable ->
        loadingState.value = false
        errorState.value = e.message
    }
}

suspend fun checkPinCoroutine(
    messageState: MutableState<String?>,
    setupState: MutableState<Boolean>,
    pinState: MutableState<Boolean?>,
    unlockState: MutableState<Boolean>,
) {
    ApiClient.getRrPinStatus().onSuccess { s ->
        if (s.locked) {
            messageState.value = "Payment password locked \u00B7 try again later"
            return@onSuccess
        }
        if (!s.has_pin) {
            setupState.value = true
            return@onSuccess
        }
        pinState.value = null
        unlockState.value = true
    }.onFailure { e: Throwable ->
        messageState.value = e.message ?: "Try again"
    }
}
