/*
 * Starts the purchase of a currency pack either through the store billing flow or through a
 * Razorpay checkout, and the public constructor used fixes which one. An instance is a suspending
 * function whose scope argument is ignored, and the stored scope is handed to the result callbacks
 * instead. The shared UI state objects are passed on to PackPurchaseAction or PaymentCallback,
 * which receive the result. This class itself only clears busy and writes statusText when the
 * order or the checkout cannot start. Both paths cast the context to Activity, so it must be one.
 */
package app.ui2

import android.app.Activity
import android.content.Context
import app.api.ApiClient
import app.billing.PlayBillingManager
import com.talvovia.app2.data.EconPack
import com.talvovia.app2.data.RzpOrder
import com.talvovia.app2.data.Session
import com.talvovia.app2.ui.PayBridge
import com.razorpay.Checkout
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import androidx.compose.runtime.MutableState

/**
 * Here kind 0 selects store billing and 1 selects Razorpay. The two public constructors differ
 * only in whether context or pack comes first, so swapping those two arguments switches the
 * payment path.
 */
class RazorpayCheckoutCoroutine private constructor(
    val context: Context,
    val busy: MutableState<Boolean>,
    val statusText: MutableState<String>,
    val scope: CoroutineScope,
    val refreshing: MutableState<Boolean>,
    val error: MutableState<Boolean>,
    val pack: EconPack,
    val loading: MutableState<Boolean>,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    // Buys the pack through the store billing flow
    constructor(
        context: Context,
        pack: EconPack,
        busy: MutableState<Boolean>,
        statusText: MutableState<String>,
        scope: CoroutineScope,
        refreshing: MutableState<Boolean>,
        error: MutableState<Boolean>,
        loading: MutableState<Boolean>,
    ) : this(context, busy, statusText, scope, refreshing, error, pack, loading, 0)

    // Buys the pack through a Razorpay checkout
    constructor(
        pack: EconPack,
        context: Context,
        busy: MutableState<Boolean>,
        statusText: MutableState<String>,
        scope: CoroutineScope,
        refreshing: MutableState<Boolean>,
        error: MutableState<Boolean>,
        loading: MutableState<Boolean>,
    ) : this(context, busy, statusText, scope, refreshing, error, pack, loading, 1)

    override suspend fun invoke(coroutineScope: CoroutineScope): Unit {
        if (kind == 0) {
            // This throws ClassCastException if the context is not an Activity, for example an
            // application context.
            val activity = context as Activity
            // The store product id is built from the pack id, so pack 12 is bought as qx_pack_12.
            val productId = "qx_pack_${pack.id}"
            val callback = PackPurchaseAction(
                busy = busy,
                statusText = statusText,
                refreshing = refreshing,
                scope = scope,
                loading = loading,
                error = error,
            )
            // The billing result comes back through the callback. This method returns right after
            // launching and leaves busy as it was.
            PlayBillingManager.launchPurchaseFlow(activity, productId, callback)
            return Unit
        }
        // This suspends until the server answers. A failed request arrives as a failed Result and
        // is handled in onFailure below.
        val result: Result<RzpOrder> = ApiClient.createEconPackOrder(pack.id)
        result.onSuccess { order ->
            if (order.demo_mode || order.order_id.isBlank()) {
                resetFlag(busy)
                statusText.value = "Online payment opens once Razorpay is switched on for TalvoVia"
                return Unit
            }
            // The callback is stored before the sheet opens so that the payment result reaches
            // this pack's state. It overwrites any earlier callback.
            PayBridge.onResult = (
                PaymentCallback(
                    scope,
                    pack,
                    busy,
                    statusText,
                    refreshing,
                    error,
                    loading,
                )
            )
            try {
                val checkout = Checkout()
                checkout.setKeyID(order.key_id)
                val options = JSONObject()
                options.put("name", "TalvoVia")
                options.put("description", "${formatQp(pack.total_qp)} QP")
                options.put("order_id", order.order_id)
                options.put("currency", "INR")
                // The amount comes from the server order rather than from the pack, so it matches
                // order_id.
                options.put("amount", order.amount_paise)
                options.put("theme", JSONObject().put("color", "#7D137B"))
                options.put("retry", JSONObject().put("enabled", true).put("max_count", 3))
                // With no signed-in user, the notes carry user_id 0.
                val me = Session.me.value
                val notes = JSONObject()
                options.put(
                    "notes",
                    notes
                        .put("user_id", me?.id ?: 0)
                        .put("econ_pack_id", pack.id),
                )
                checkout.open(context as Activity, options)
            } catch (e: Throwable) {
                resetFlag(busy)
                // An exception without a message leaves the text ending in the separator.
                statusText.value = "Could not open the payment sheet · ${e.message ?: ""}"
            }
        }.onFailure { e ->
            resetFlag(busy)
            // This fallback text is used only when the failure has no message.
            statusText.value = e.message ?: "Could not start the payment"
        }
    }
}
