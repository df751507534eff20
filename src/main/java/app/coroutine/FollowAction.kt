package app.coroutine

import android.content.Context
import androidx.navigation.NavController
import app.api.ApiClient
import app.billing.PlayBillingManager
import app.push.PushHelper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryPurchasesAsync
import kotlinx.coroutines.CoroutineScope

/**
 * Follow-up jobs of a session refresh (SessionRefreshCoroutine kind 0), as a suspend block:
 * - 19: restore unfinished Play purchases. Every one-time purchase Google reports as PURCHASED but
 *   not yet acknowledged is handed to [PlayBillingManager.onPurchasesUpdated], which credits it only
 *   after the server verifies it (play.php?a=verify) and then consumes it. Nothing is credited here.
 * - 21: upload the device's push token for the refreshed user ([PushHelper.syncToken]).
 * A tapped mention (RouteHandler kind 2), as a suspend block on the main thread:
 * - 12: ask the server who the "@name" is (account.php?a=whois) and open that user's profile
 *   ("user/<id>"); an unknown name or a failed request opens nothing.
 */
class FollowAction private constructor(
    private val context: Context?,
    private val target: Any?,
    private val navigator: NavController?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    constructor(context: Context, kind: Int) : this(context, null, null, kind)

    constructor(username: String, navigator: NavController, kind: Int) : this(null, username, navigator, kind)

    override suspend fun invoke(p: CoroutineScope) {
        when (kind) {
            12 -> ApiClient.lookupWhoIs(target as String).onSuccess { who ->
                if (who.ok && who.id > 0) navigator!!.navigate("user/${who.id}")
            }
            19 -> {
                val client = PlayBillingManager.getBillingClient(context!!) ?: return
                val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
                // A failed query leaves the purchases for the next refresh.
                val result = runCatching { client.queryPurchasesAsync(params) }.getOrNull() ?: return
                if (result.billingResult.responseCode != BillingClient.BillingResponseCode.OK) return
                result.purchasesList
                    .filter { it.purchaseState == Purchase.PurchaseState.PURCHASED && !it.isAcknowledged }
                    .forEach { PlayBillingManager.onPurchasesUpdated(it, null) }
            }
            21 -> PushHelper.syncToken(context!!)
            else -> throw IllegalStateException("FollowAction kind $kind")
        }
    }
}
