package app.actions

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.MutableState
import app.api.ApiClient
import app.ui2.PaymentResultHandler
import com.razorpay.Checkout
import com.talvovia.app2.data.Package
import com.talvovia.app2.data.Session
import com.talvovia.app2.ui.PayBridge
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import kotlin.coroutines.Continuation

/**
 * A package's Razorpay purchase (pay.php?a=payment) in its two launch forms; the constructor picks the
 * form, the trailing continuation slot and class id of the Java callers are not read.
 * - ScreenCallback's form (plan first): creates the order (createPackageOrder) and opens the checkout, with
 *   PaymentResultHandler set on PayBridge for its result; [dialog] (the package sheet) closes as it opens.
 * - PaymentResultHandler's form (order id, payment id, signature first): verifies the payment (verify_razorpay);
 *   [busy] ends either way, [success] goes on, or the failure's message goes to [error].
 * The other forms its callers launch (OrderActionTask, FpsPolicyCallback, ChatActionRunner, ...) are not written.
 */
class ActionContinuation private constructor(
    private val verify: Boolean,
    private val plan: Package,
    private val busy: MutableState<Boolean>,
    private val success: MutableState<Boolean>,
    private val error: MutableState<String?>,
    private val context: Context?,
    private val scope: CoroutineScope?,
    private val dialog: MutableState<Boolean>?,
    private val ids: Array<String>,
) : suspend (CoroutineScope) -> Unit {

    constructor(
        plan: Package, context: Context, busy: MutableState<Boolean>, error: MutableState<String?>, scope: CoroutineScope,
        success: MutableState<Boolean>, dialog: MutableState<Boolean>, @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
        @Suppress("UNUSED_PARAMETER") classId: Int,
    ) : this(false, plan, busy, success, error, context, scope, dialog, emptyArray())

    constructor(
        orderId: String, paymentId: String, signature: String, plan: Package, busy: MutableState<Boolean>,
        success: MutableState<Boolean>, error: MutableState<String?>, @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
        @Suppress("UNUSED_PARAMETER") classId: Int,
    ) : this(true, plan, busy, success, error, null, null, null, arrayOf(orderId, paymentId, signature))

    override suspend fun invoke(p1: CoroutineScope) {
        if (verify) {
            ApiClient.verifyPayment(ids[0], ids[1], ids[2], plan.id)
                .onSuccess { busy.value = false; Session.refresh(); success.value = true }
                .onFailure { busy.value = false; error.value = it.message ?: "Payment verification failed" }
            return
        }
        ApiClient.createPackageOrder(plan.id).onSuccess { order ->
            if (order.demo_mode || order.order_id.isBlank()) {
                busy.value = false
                error.value = "Online payment opens once Razorpay is switched on for TalvoVia"
                return
            }
            dialog!!.value = false
            PayBridge.onResult = PaymentResultHandler(scope!!, plan, busy, success, error)
            try {
                val checkout = Checkout()
                checkout.setKeyID(order.key_id)
                val options = JSONObject()
                options.put("name", "TalvoVia")
                options.put("description", plan.name)
                options.put("order_id", order.order_id)
                options.put("currency", "INR")
                options.put("amount", order.amount_paise)
                options.put("notes", JSONObject().put("user_id", Session.me.value?.id ?: 0).put("pkg_id", plan.id))
                checkout.open(context as Activity, options)
            } catch (e: Throwable) {
                busy.value = false
                error.value = "Could not open the payment sheet · ${e.message ?: ""}"
            }
        }.onFailure { busy.value = false; error.value = it.message ?: "Could not start the payment" }
    }
}
