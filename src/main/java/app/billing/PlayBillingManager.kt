/*
 * Handles one-time Google Play in-app purchases. It decides whether billing applies to this
 * install, connects one shared BillingClient, caches product details and prices, and launches the
 * purchase flow. Each completed purchase is verified with the server, consumed, and followed by a
 * session refresh. launchPurchaseFlow stores the caller's callback in purchaseCallback, and the
 * client's purchase listener reads it and hands each purchase to onPurchasesUpdated on the
 * main-thread scope. queryProductDetails and launchPurchaseFlow both go through getBillingClient,
 * so the client is built on first use.
 */
package app.billing

import android.app.Activity
import android.content.Context
import android.os.Build
import app.api.ApiClient
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.consumePurchase
import com.android.billingclient.api.queryProductDetails
import com.talvovia.app2.data.QxConfig
import com.talvovia.app2.data.Session
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

object PlayBillingManager {
    /**
     * The client is built once and then reused. initialized records whether the latest connection
     * attempt succeeded or the service has since disconnected.
     */
    var billingClient: BillingClient? = null
    var initialized = false
    /**
     * The arguments are success, the QP amount credited and a user-facing message.
     */
    var purchaseCallback: ((Boolean, Long, String) -> Unit)? = null
    /**
     * SupervisorJob keeps one failing purchase coroutine from cancelling the others launched here.
     */
    val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /** Formatted one-time price per product id. */
    val prices = HashMap<String, String>()
    /**
     * Each queryProductDetails call replaces this map, while prices keeps entries from earlier
     * queries.
     */
    val productDetailsMap = HashMap<String, ProductDetails>()

    // ── Check install source ──────────────────────────────────────────
    fun isInstalledFromPlayStore(ctx: Context): Boolean {
        // The feature flag is checked before any package lookup, so with it off nothing else is
        // consulted.
        if (!QxConfig.on("play_billing", false)) return false
        // Any exception during the installer lookup counts as not installed from the Play Store.
        val fromPlayStore = runCatching {
            val pm = ctx.packageManager
            // API 30 and above use getInstallSourceInfo, and older releases fall back to the
            // deprecated installer query.
            val source = if (Build.VERSION.SDK_INT >= 30) {
                pm.getInstallSourceInfo(ctx.packageName).installingPackageName
            } else {
                @Suppress("DEPRECATION") pm.getInstallerPackageName(ctx.packageName)
            }
            source == "com.android.vending"
        }.getOrDefault(false)
        // The play_billing_any flag allows billing on any install source once play_billing is on.
        return fromPlayStore || QxConfig.on("play_billing_any", false)
    }

    // ── Connect ───────────────────────────────────────────────────────
    suspend fun getBillingClient(context: Context): BillingClient? {
        var client = billingClient
        // A client that exists but is not connected skips the early return and calls
        // startConnection again.
        if (client != null && initialized) return client
        if (client == null) {
            client = BillingClient.newBuilder(context.applicationContext)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .setListener { result, purchases ->
                    val cb = purchaseCallback
                    if (result.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
                        // The callback is captured when the event arrives, and each purchase is
                        // settled in its own coroutine.
                        purchases.forEach { purchase -> scope.launch { onPurchasesUpdated(purchase, cb) } }
                    } else {
                        // The stored callback is cleared before it is invoked, so a later event
                        // cannot report to it again.
                        purchaseCallback = null
                        cb?.invoke(false, 0L, if (result.responseCode == BillingClient.BillingResponseCode.USER_CANCELED)
                            "Purchase cancelled" else "Purchase failed")
                    }
                }
                .build()
            billingClient = client
        }
        val connecting: BillingClient = client
        // The call suspends until the setup listener fires. The isActive check matters because a
        // disconnect can arrive after setup has already resumed, or after cancellation.
        return suspendCancellableCoroutine { cont ->
            connecting.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    initialized = billingResult.responseCode == BillingClient.BillingResponseCode.OK
                    if (cont.isActive) cont.resume(if (initialized) connecting else null)
                }

                override fun onBillingServiceDisconnected() {
                    initialized = false
                    if (cont.isActive) cont.resume(null)
                }
            })
        }
    }

    // ── Query products ────────────────────────────────────────────────
    // Returns the number of products now known.
    suspend fun queryProductDetails(context: Context, ids: List<String>): Int {
        val client = getBillingClient(context) ?: return 0
        val products = ids.map {
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(it).setProductType(BillingClient.ProductType.INAPP).build()
        }
        val params = QueryProductDetailsParams.newBuilder().setProductList(products).build()
        val result = client.queryProductDetails(params)
        // The map is cleared only after the query returns. For example, ids ["a","b"] answered
        // with only "a" leaves a size of 1.
        productDetailsMap.clear()
        result.productDetailsList.orEmpty().forEach { pd ->
            productDetailsMap[pd.productId] = pd
            pd.oneTimePurchaseOfferDetails?.formattedPrice?.let { prices[pd.productId] = it }
        }
        return productDetailsMap.size
    }

    // ── Launch purchase flow ──────────────────────────────────────────
    suspend fun launchPurchaseFlow(activity: Activity, sku: String, callback: (Boolean, Long, String) -> Unit) {
        val client = getBillingClient(activity)
        if (client == null) {
            callback(false, 0L, "Google Play is not available on this phone")
            return
        }

        var pd = productDetailsMap[sku]
        if (pd == null) {
            // This single-id query clears every other cached product from productDetailsMap.
            queryProductDetails(activity, listOf(sku))
            pd = productDetailsMap[sku]
            if (pd == null) {
                callback(false, 0L, "This pack is not on sale on Google Play yet")
                return
            }
        }
        // The callback must be stored before launching, because the outcome arrives through the
        // client listener and not through this call.
        purchaseCallback = callback

        // With no signed-in user, "0" is sent as the account id.
        val accountId = (Session.me.value?.id ?: 0).toString()
        val flowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(pd).build()
            ))
            .setObfuscatedAccountId(accountId)
            .build()

        val result = client.launchBillingFlow(activity, flowParams)
        // OK only means the purchase screen opened. Failures to open are reported here, and the
        // callback is cleared.
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            purchaseCallback = null
            callback(false, 0L,
                "Google Play: ${result.debugMessage.takeIf { it.isNotBlank() } ?: "could not open the purchase"}")
        }
    }

    // ── Purchase updated ──────────────────────────────────────────────
    suspend fun onPurchasesUpdated(purchase: Purchase, callback: ((Boolean, Long, String) -> Unit)?) {
        // Purchase states other than PURCHASED and PENDING return without invoking the callback.
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
            if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
                callback?.invoke(false, 0L, "Payment pending · QP is added once Google confirms it")
            }
            return
        }
        // The first product id is the pack id sent to the server. A purchase with no products ends
        // without a callback.
        val packId = purchase.products.firstOrNull() ?: return

        // Verify with server
        val result = ApiClient.verifyPurchase(packId, purchase.purchaseToken, purchase.orderId ?: "")
        result.onSuccess { vr ->
            if (!vr.ok) {
                purchaseCallback = null
                callback?.invoke(false, 0L, vr.error ?: "Could not verify the purchase")
                return@onSuccess
            }
            // Consume the purchase
            runCatching {
                billingClient?.let { client ->
                    client.consumePurchase(ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build())
                }
            }
            // The session is refreshed before the callback fires.
            Session.refresh()
            purchaseCallback = null
            // already_processed lets a repeat verification report success with its own message.
            callback?.invoke(true, vr.qp_added,
                if (vr.already_processed) "Already credited" else "+${vr.qp_added} QP added to your wallet")
        }
        result.onFailure { error ->
            purchaseCallback = null
            callback?.invoke(false, 0L, error.message ?: "Could not verify the purchase")
        }
    }
}
