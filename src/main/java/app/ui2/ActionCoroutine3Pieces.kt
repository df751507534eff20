package app.ui2

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.talvovia.app2.data.EconPack
import com.talvovia.app2.data.WardrobeResponse
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The launch-block form of [verifyRzpPayment] that the top-up's Razorpay result handler
 * (PaymentCallback) starts once the checkout hands back an order id, a payment id and a signature:
 * the arguments in verifyRzpPayment's order, then the continuation slot the Java caller passes (null).
 */
class ActionCoroutine3(
    private val orderId: String,
    private val paymentId: String,
    private val signature: String,
    private val pack: EconPack,
    private val busy: MutableState<Boolean>,
    private val alert: MutableState<String?>,
    private val scope: CoroutineScope,
    private val econ: MutableState<*>,
    private val error: MutableState<*>,
    private val loading: MutableState<*>,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) =
        verifyRzpPayment(orderId, paymentId, signature, pack, busy, alert, scope, econ, error, loading)
}

/**
 * Applies the reply of an account.php action that may wait on a confirmation code (geoAdd's
 * geo_add): an accepted reply clears the error and the pending code step; a refused or failed one
 * puts its error text into [error] and shows it as a toast, keeping the code step as it was.
 */
fun handleStageResult(
    error: MutableState<String?>,
    challenge: MutableState<String?>,
    code: MutableState<String>,
    context: Context,
    result: Result<WardrobeResponse>,
) {
    result.onSuccess { reply ->
        if (reply.ok) {
            error.value = null
            challenge.value = null
            code.value = ""
        } else {
            error.value = reply.error ?: "Could not save"
            Toast.makeText(context, error.value, Toast.LENGTH_SHORT).show()
        }
    }.onFailure {
        error.value = it.message ?: "Could not save"
        Toast.makeText(context, error.value, Toast.LENGTH_SHORT).show()
    }
}
