/*
 * One class serves several callback interfaces, and the integer kind fixed at construction picks
 * what each call does. Kinds that match no branch fall through to a default. It covers a colour
 * transfer curve, encoding a message to bytes, building components from a container and continuing
 * a task. The companion routes billing results to the purchase callback held by
 * PlayBillingManager. The only state is kind and that shared callback, which each billing outcome
 * either keeps or clears.
 */
package app.core

import app.billing.PlayBillingManager
import color.TransferCurve
import com.android.billingclient.api.Purchase
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.datatransport.TransportRegistrar
import com.talvovia.app2.telemetry.ComponentContainer
import components.ComponentFactory
import components.ComponentKey
import events.Message
import executors.MainThreadExecutor
import kotlinx.coroutines.launch
import livekit.org.webrtc.EglThread
import purchase.PurchaseResult
import text.StringUtils
import transport.PayloadTransformer
import versions.VersionEntry
import versions.VersionPublisher
import versions.VersionRegistry
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.concurrent.ScheduledExecutorService

/**
 * Multi-purpose callback whose behaviour is selected by [kind].
 */
class DispatchHandler(@JvmField val kind: Int) : Continuation<Any?, Any?>, PayloadTransformer, ComponentFactory,
    EglThread.ReleaseMonitor, TransferCurve {

    override fun transfer(value: Double): Double = when (kind) {
        // linear to sRGB-encoded
        25 -> {
            // Negative inputs are mirrored: the curve runs on the absolute value and copySign
            // restores the sign, so transfer(-x) equals -transfer(x).
            var magnitude = if (value < 0.0) -value else value
            val divisor: Double
            if (magnitude >= 0.0031308049535603718) {
                magnitude = Math.pow(magnitude, 0.4166666666666667) - 0.05213270142180095
                divisor = 0.9478672985781991
            } else {
                // Below the threshold the curve is linear, e.g. 0.001 / 0.07739938 gives about
                // 0.0129.
                divisor = 0.07739938080495357
            }
            Math.copySign(magnitude / divisor, value)
        }
        // sRGB-encoded to linear
        26 -> {
            // Worked example: 0.5 is at least 0.04045, so 0.94787 * 0.5 + 0.05213 = 0.5261, and
            // raising that to 2.4 gives about 0.214.
            val magnitude = if (value < 0.0) -value else value
            Math.copySign(
                if (magnitude >= 0.04045) Math.pow(0.9478672985781991 * magnitude + 0.05213270142180095, 2.4)
                else magnitude * 0.07739938080495357,
                value
            )
        }
        else -> value
    }

    override fun apply(input: Any?): Any? {
        // Any input other than a Message throws ClassCastException here.
        val message = input as Message
        val encoder = MessageEncoders.encoder
        val bytes = ByteArrayOutputStream()
        try {
            encoder.encode(message, bytes)
        } catch (e: IOException) {
        }
        return bytes.toByteArray()
    }

    override fun create(container: ComponentContainer): Any? = when (kind) {
        8 -> {
            val entries = container.setOf(ComponentKey.of(VersionEntry::class.java))
            var registry = VersionRegistry.instance
            // The null check is repeated inside the lock, so of the callers that see no instance,
            // only one constructs and stores a VersionRegistry.
            if (registry == null) {
                synchronized(VersionRegistry::class.java) {
                    registry = VersionRegistry.instance
                    if (registry == null) {
                        registry = VersionRegistry(0)
                        VersionRegistry.instance = registry
                    }
                }
            }
            VersionPublisher(entries, registry)
        }
        11 -> ExecutorsRegistrar.a.get() as ScheduledExecutorService
        12 -> ExecutorsRegistrar.c.get() as ScheduledExecutorService
        13 -> ExecutorsRegistrar.b.get() as ScheduledExecutorService
        14 -> {
            val lazyExecutor = ExecutorsRegistrar.a
            MainThreadExecutor.INSTANCE
        }
        // Kinds 16 and 17 and the else branch each pass the container to a different
        // TransportRegistrar method, and any other kind, including 0, 25 and 26, takes the else
        // branch.
        16 -> TransportRegistrar.c(container)
        17 -> TransportRegistrar.b(container)
        else -> TransportRegistrar.a(container)
    }

    override fun onRelease(thread: EglThread): Boolean = EglThread.a(thread)

    /**
     * The task is never read; the result depends only on kind, 403 for kind 0 and -1 otherwise.
     */
    override fun then(task: Task<Any?>): Any? = when (kind) {
        0 -> 403
        else -> -1
    }

    companion object {
        @JvmStatic
        fun onPurchasesUpdated(result: PurchaseResult, purchases: List<Purchase>?) {
            // The callback is read before branching, so the cancel and error paths still invoke
            // the callback they have just cleared from PlayBillingManager.
            val callback = PlayBillingManager.purchaseCallback
            when (result.responseCode) {
                // On code 0 the callback stays registered, and each purchase is handled in its own
                // coroutine on PlayBillingManager.scope; a null list does nothing at all.
                0 -> if (purchases != null) {
                    for (purchase in purchases) {
                        PlayBillingManager.scope.launch {
                            PlayBillingManager.handlePurchase(purchase, callback)
                        }
                    }
                }
                1 -> {
                    PlayBillingManager.purchaseCallback = null
                    callback?.invoke(false, 0L, "Purchase cancelled")
                }
                else -> {
                    PlayBillingManager.purchaseCallback = null
                    if (callback != null) {
                        // A blank debugMessage falls back to the response code, e.g. code 6 yields
                        // "Google Play: purchase failed (6)".
                        val message = result.debugMessage
                        callback.invoke(
                            false,
                            0L,
                            "Google Play: " + (if (StringUtils.isBlank(message)) "purchase failed (${result.responseCode})" else message)
                        )
                    }
                }
            }
        }
    }
}
