/*
 * Submits a citrine exchange for one order and maps the reply onto screen state. Both outcomes
 * clear the submitting and confirming flags. Success stores the CxResult, empties the amount
 * field, refreshes the session and starts a fresh stats fetch. Failure only sets the error text.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import app.api.ApiClient
import com.talvovia.app2.data.CxResult
import com.talvovia.app2.data.Session
import com.talvovia.app2.telemetry.StateFetchCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun runExchange(
    orderId: Long,
    submitting: MutableState<Boolean>,
    confirming: MutableState<Boolean>,
    exchangeResult: MutableState<CxResult?>,
    amountInput: MutableState<String>,
    scope: CoroutineScope,
    stats: MutableState<Any?>,
    statsLoading: MutableState<Any?>,
    error: MutableState<String?>,
) {
    // orderId is already a Long, so toLong leaves it unchanged.
    ApiClient.exchangeCitrine(orderId.toLong())
        .onSuccess { result ->
            submitting.value = false
            confirming.value = false
            exchangeResult.value = result
            amountInput.value = ""
            Session.refresh()
            // The stats fetch is launched in the given scope rather than awaited, so runExchange
            // returns without waiting for it.
            scope.launch(block = StateFetchCoroutine(stats, statsLoading, null, 15))
        }
        .onFailure { e ->
            submitting.value = false
            confirming.value = false
            // The fallback text covers exceptions whose message is null.
            error.value = e.message ?: "Exchange failed"
        }
}
