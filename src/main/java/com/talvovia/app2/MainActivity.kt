package com.talvovia.app2

import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.lifecycleScope
import app.api.ApiClient
import com.talvovia.app2.data.QxConfig
import com.talvovia.app2.data.QxPerf
import com.talvovia.app2.data.QxSound
import com.talvovia.app2.data.Session
import com.talvovia.app2.room.QxGoLiveTrace
import com.talvovia.app2.room.RoomViewModel
import com.talvovia.app2.telemetry.EventLogger
import com.talvovia.app2.telemetry.IntentTracker
import com.talvovia.app2.telemetry.ReleaseTask
import com.talvovia.app2.telemetry.RoomTelemetryRepository
import com.talvovia.app2.telemetry.Telemetry
import com.talvovia.app2.telemetry.VideoOverrideSelfTest
import com.talvovia.app2.ui.PayBridge
import com.razorpay.PaymentData
import com.razorpay.PaymentResultWithDataListener
import display.KeyedItemLambda
import kotlinx.coroutines.launch
import androidx.navigation.NavHostController
import app.push.PushHelper
import state.resumeCount

/**
 * Main entry activity. It also receives Razorpay checkout results and turns launch and new intents
 * into pendingDeepLink routes.
 */
class MainActivity : ComponentActivity(), PaymentResultWithDataListener {
    private val adminUserId = 1
    private val adminUsername = "siteadmin"
    private var lastForegroundMillis = 0L
    var roomViewModel: RoomViewModel? = null
    var navigator: NavHostController? = null

    // Route to open next: the qx_open extra, a universal link or a push payload.
    val pendingDeepLink = androidx.compose.runtime.mutableStateOf<String?>(null)

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        // Telemetry bootstrap: the pipe and a session id, then off the main thread
        // the device info and pending crash files.
        runCatching {
            // Telemetry fields are set before any crumb is added. Device info and crash sweeping
            // run on Telemetry.executor so onCreate does not wait on them. Failures are swallowed.
            Telemetry.appContext = applicationContext.applicationContext
            Telemetry.enabled = true
            Telemetry.sessionId = "QXS-" + Telemetry.newRandomId()
            Telemetry.addCrumb("SESSION_START", "v0.44.72 (302)")
            Telemetry.executor.execute {
                runCatching { Telemetry.deviceHeader() }
                runCatching { Telemetry.sweepCrash() }
            }
        }
        QxConfig.restore(this)   // cached tunables
        QxPerf.coldStart(this)
        val _apiSdk = android.os.Build.VERSION.SDK_INT
        QxPerf.watchFrames(this)
        QxSound.init(this)
        (getIntent()?.getStringExtra("qx_open")
            ?: parseDeepLink(getIntent()) ?: extractNotificationData(getIntent()))
            ?.let { pendingDeepLink.value = it }
        IntentTracker.track(this, getIntent())
        // A scripted dev-test step (qx_devtest extras) runs once the app is up.
        RoomTelemetryRepository.handleDevTestIntent(this, getIntent())
        updateSecureFlag()
        // KeyedItemLambda is applied only on API 29 and above, and any throw from it is ignored.
        if (_apiSdk >= 29) {
            runCatching { KeyedItemLambda.applyTo(window.decorView) }
        }
        lifecycleScope.launch { ApiClient.resolve(this@MainActivity) }
        lifecycleScope.launch(block = app.ui.ConfigCollectCoroutine(1, this@MainActivity))
        // The capture rule follows the signed-in user.
        lifecycleScope.launch(block = app.ui.ConfigCollectCoroutine(0, this@MainActivity))

        enableEdgeToEdge()
        // Pre-init Razorpay checkout.
        com.razorpay.Checkout.preload(applicationContext)
        // Chain self-test: started once per process on a daemon thread at minimum priority.
        if (Companion.startupSelfTestStarted.compareAndSet(false, true)) {
            QxGoLiveTrace.attach(applicationContext)
            // Loops until the thread is interrupted. A failing selfTick is swallowed, so the next
            // tick still runs three seconds later. As a daemon thread it does not keep the process
            // alive.
            Thread({
                while (true) {
                    runCatching { QxGoLiveTrace.selfTick(applicationContext) }
                    try { Thread.sleep(3000) } catch (e: InterruptedException) { return@Thread }
                }
            }, "qx-chain-selftest").apply {
                isDaemon = true
                priority = Thread.MIN_PRIORITY
                start()
            }
        }
        setContent {
            AppWithNav()
        }
    }

    /** Razorpay results are handed to PayBridge, then the callback is cleared. */
    override fun onPaymentSuccess(paymentId: String?, data: PaymentData?) {
        val cb = PayBridge.onResult
        // The payment id inside PaymentData is preferred over the plain argument. Clearing
        // onResult afterwards means each registered callback fires at most once.
        cb?.invoke(data?.paymentId ?: paymentId, data?.orderId, data?.signature, null)
        PayBridge.onResult = null
    }

    override fun onPaymentError(code: Int, description: String?, data: PaymentData?) {
        val cb = PayBridge.onResult
        // Code 0 is reported as a cancellation. Other failures carry the description cut to 160
        // characters, or an empty suffix when it is null.
        cb?.invoke(null, null, null,
            if (code == 0) "Payment cancelled"
            else "Payment failed · ${description?.take(160) ?: ""}")
        PayBridge.onResult = null
    }

    /**
     * Resuming unparks the YouTube player and marks the room visible again, undoing what onStop
     * did.
     */
    override fun onResume() { super.onResume(); resumeCount.intValue++; roomViewModel?.ytUnpark(); roomViewModel?.setVisible(true) }

    override fun onStart() {
        super.onStart()
        // Refresh on foreground, at most once per 60s.
        val nowMs = android.os.SystemClock.elapsedRealtime()
        // A value of 0 means no refresh has happened yet, so the first start always refreshes.
        // elapsedRealtime ignores wall-clock changes. A restart 30s after the last refresh is
        // skipped; one at 60s refreshes.
        if (lastForegroundMillis == 0L || nowMs - lastForegroundMillis >= 60_000L) {
            lastForegroundMillis = nowMs
            lifecycleScope.launch { QxConfig.load(this@MainActivity) }
            // The session is refreshed only when a user is signed in.
            if (Session.me.value != null) Session.refresh()
        }
        VideoOverrideSelfTest.appForeground = true
        Telemetry.addCrumb("APP_FOREGROUND", null)
        EventLogger.log("APP_FOREGROUND", "")
    }

    override fun onStop() {
        super.onStop()
        VideoOverrideSelfTest.appForeground = false
        Telemetry.addCrumb("APP_BACKGROUND", null)
        // The release task is queued only if the onCreate bootstrap got as far as setting the
        // context.
        if (Telemetry.enabled && Telemetry.appContext != null)
            Telemetry.executor.execute(ReleaseTask(true))
        EventLogger.log("APP_BACKGROUND", "")
        QxPerf.flush()
        roomViewModel?.setVisible(false)
        // A playing YouTube video switches to floating mode when the activity is no longer
        // visible.
        roomViewModel?.let { rvm -> if (rvm.ytPlaying) rvm.ytFloat() }
    }

    override fun onNewIntent(intent: android.content.Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent means later getIntent calls see this one.
        setIntent(intent)
        (intent.getStringExtra("qx_open")
            ?: parseDeepLink(intent) ?: extractNotificationData(intent))
            ?.let { pendingDeepLink.value = it }
        IntentTracker.track(this, intent)
        RoomTelemetryRepository.handleDevTestIntent(this, intent)
    }

    /** FLAG_SECURE stays on unless the admin account or an allowlisted capture device is in use. */
    fun updateSecureFlag() {
        val me = Session.me.value
        // Both the id and the username must match. The username comparison ignores case.
        val isAdmin = me != null && me.id == adminUserId && (me.username.equals(adminUsername, ignoreCase = true))
        val host = ApiClient.apiBase
        // A blank apiBase never matches, even if the allowlist contains an empty word.
        val cdMatch = !host.isBlank() &&
            QxConfig.words("capture_devices").contains(host)
        if (isAdmin || cdMatch) window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        else window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
    }

    companion object {
        // Guards the one-time start of the chain self-test.
        private val startupSelfTestStarted = java.util.concurrent.atomic.AtomicBoolean(false)

        /**
         * An http(s) link to one of the app's hosts becomes its path plus query;
         * the bare root and links to other hosts give null.
         */
        fun parseDeepLink(intent: android.content.Intent?): String? {
            val u = intent?.data ?: return null
            if (!u.scheme.equals("https", true) && !u.scheme.equals("http", true)) return null
            // The host is lowercased so the allowlist check ignores case. The scheme check above
            // also ignores case.
            val host = u.host?.lowercase() ?: return null
            if (host != "deeplink.example" && host != "www.deeplink.example" && host != "deeplink-alt.example") return null
            val path = u.path
            if (path.isNullOrEmpty() || path == "/") return null
            val query = u.query?.let { "?$it" }.orEmpty()
            return path + query
        }

        /**
         * Push taps carry type/ref_type/ref_id/from_id extras; the present ones are
         * handed to PushHelper to build the route.
         */
        fun extractNotificationData(intent: android.content.Intent?): String? {
            val bag = intent?.extras ?: return null
            // Either type or ref_type must be a String. The four keys are then read with any value
            // type via toString, and absent keys are dropped.
            if (bag.getString("ref_type") == null && bag.getString("type") == null) return null
            val pairs = listOf("type", "ref_type", "ref_id", "from_id").mapNotNull { key ->
                bag.get(key)?.toString()?.let { key to it }
            }
            return PushHelper.routeFromData(pairs.toMap())
        }
    }
}
