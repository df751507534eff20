package app.push

import app.api.ApiClient
import com.google.android.gms.common.internal.Preconditions
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.talvovia.app2.data.FcmConfig
import com.talvovia.app2.data.Session
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.util.Log

/**
 * FCM bootstrap: initialises FCM at runtime from config stored in
 * SharedPrefs, fetching that config from the server when it is missing.
 */
object PushHelper {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * App start: the notification channels, then FCM from the stored config; when none is stored
     * yet, the config is fetched from the server in the background.
     */
    fun register(context: Context) {
        val app = context.applicationContext
        runCatching { createChannels(app) }
        initFcm(app)
        if (FirebaseApp.getApps(app).isEmpty()) scope.launch { runCatching { syncConfigAsync(app) } }
    }

    /**
     * Uploads the device's push token (stored under "token" in the qx_push preferences when FCM
     * hands one out) for the signed-in user. A token already sent for the same user is not sent
     * again; a failed upload is retried on the next start.
     */
    fun syncToken(context: Context) {
        val prefs = context.applicationContext.getSharedPreferences("qx_push", Context.MODE_PRIVATE)
        val token = prefs.getString("token", null)?.takeIf { it.isNotBlank() } ?: return
        if (!Session.isSignedIn) return
        val uid = Session.me.value?.id ?: 0
        val sentKey = "$uid:$token"
        if (prefs.getString("sent", null) == sentKey) return
        scope.launch {
            ApiClient.sendFcmToken(token).onSuccess { r ->
                if (r.ok) prefs.edit().putString("sent", sentKey).apply()
            }
        }
    }

    /**
     * The in-app route for a tapped push, from the same type/ref_type/ref_id/from_id rules as
     * [buildDeepLink]; null when the payload names nothing to open.
     */
    fun routeFromData(data: Map<String, String>): String? {
        val refType = data["ref_type"].orEmpty()
        // Missing or non-numeric ids become 0, which the > 0 guards below treat as absent.
        val refId = data["ref_id"]?.toIntOrNull() ?: 0
        val fromId = data["from_id"]?.toIntOrNull() ?: 0
        val type = data["type"].orEmpty()
        return when {
            // Room references are checked first, so they win over any type value.
            refType == "chatroom" || refType == "room" -> if (refId > 0) "room/$refId" else null
            type == "follow" && fromId > 0 -> "user/$fromId"
            type in listOf("react", "comment") && refId > 0 -> "post/$refId"
            type in listOf("dm", "story_reply") && fromId > 0 -> "chat/$fromId"
            type in listOf("gift", "jackpot", "cashout_queued", "qp_supplied") ||
                refType == "wallet" -> "wallet"
            refType == "host_center" || type.contains("agency") -> "host"
            else -> null
        }
    }

    /** Create notification channels (Android 8+). Safe to call repeatedly. */
    fun createChannels(context: Context) {
        val nm = context.getSystemService(NotificationManager::class.java) ?: return
        val soundUri =
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val audio = AudioAttributes.Builder()
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
            .build()

        // A channel's sound and vibration are fixed once it exists, so it is only created when
        // absent.
        if (nm.getNotificationChannel("talvovia_v2") == null) {
            val ch = NotificationChannel(
                "talvovia_v2", "TalvoVia",
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                description = "Gifts, followers, messages, room invites"
                setSound(soundUri, audio)
                enableVibration(true)
                // No initial delay, then one 16 ms vibration.
                vibrationPattern = longArrayOf(0, 16)
                enableLights(true)
                setShowBadge(true)
            }
            nm.createNotificationChannel(ch)
        }
        if (nm.getNotificationChannel("talvovia") == null) {
            nm.createNotificationChannel(
                NotificationChannel("talvovia", "TalvoVia (old)", NotificationManager.IMPORTANCE_HIGH)
            )
        }
    }

    /** Initialise FCM from SharedPrefs config. Idempotent. */
    fun initFcm(context: Context) {
        runCatching {
            val prefs = context.getSharedPreferences("qx_push", Context.MODE_PRIVATE)
            // Inside runCatching this return exits initFcm itself, so a missing key skips
            // initialisation silently rather than logging.
            val apiKey = prefs.getString("api_key", null) ?: return
            val existing = FirebaseApp.getApps(context)
            // Any existing app ends the call before validation, which makes repeated calls
            // harmless.
            if (existing.isNotEmpty()) return
            // An empty key or app id throws here; runCatching catches it and only logs, so callers
            // see no error.
            Preconditions.checkNotEmpty(apiKey, "ApiKey must be set.")
            // A missing app id defaults to empty, so it fails the check below instead of throwing
            // on the non-null assertion.
            val applicationId = prefs.getString("app_id", "")!!
            Preconditions.checkNotEmpty(applicationId, "ApplicationId must be set.")
            val opts = FirebaseOptions.Builder()
                .setApplicationId(applicationId)
                .setApiKey(apiKey)
                .setGcmSenderId(prefs.getString("sender_id", "")!!)
                .setProjectId(prefs.getString("project_id", "")!!)
                .build()
            FirebaseApp.initializeApp(context, opts)
        }.onFailure { Log.w("QxPush", "init ${it.message}") }
    }

    /** Build a deep link from notification data. */
    fun buildDeepLink(data: Map<String, String>): String? {
        val refType = data["ref_type"].orEmpty()
        // Missing or non-numeric ids become 0, which the > 0 guards below treat as absent.
        val refId = data["ref_id"]?.toIntOrNull() ?: 0
        val fromId = data["from_id"]?.toIntOrNull() ?: 0
        val type = data["type"].orEmpty()
        return when {
            // Room references are checked first, so they win over any type value.
            refType == "chatroom" || refType == "room" -> if (refId > 0) "/pages/room.php?id=$refId" else null
            type == "follow" && fromId > 0 -> "/pages/me.php?uid=$fromId"
            type in listOf("react", "comment") && refId > 0 -> "/pages/post.php?id=$refId"
            type in listOf("dm", "story_reply") && fromId > 0 -> "/pages/dm.php?uid=$fromId"
            type in listOf("gift", "jackpot", "cashout_queued", "qp_supplied") ||
                refType == "wallet" -> "/pages/wallet.php"
            refType == "host_center" || type.contains("agency") -> "/pages/host_center.php"
            else -> null
        }
    }

    /**
     * Fetch the FCM config from the server, store it and initialise FCM.
     * Returns true immediately when an app is already initialised; otherwise
     * returns whether initialisation succeeded.
     */
    suspend fun syncConfigAsync(context: Context): Boolean {
        if (FirebaseApp.getApps(context).isNotEmpty()) return true
        initFcm(context)
        if (FirebaseApp.getApps(context).isNotEmpty()) return true
        // Try fetching config from server and retry init.
        ApiClient.loadFcmConfig().onSuccess { cfg: FcmConfig ->
            if (cfg.configured) {
                context.getSharedPreferences("qx_push", Context.MODE_PRIVATE).edit()
                    .putString("api_key", cfg.api_key)
                    .putString("app_id", cfg.app_id)
                    .putString("sender_id", cfg.sender_id)
                    .putString("project_id", cfg.project_id)
                    .apply()
                // apply() updates the in-memory prefs at once, so this re-read sees the new values
                // before they reach disk.
                initFcm(context)
            }
        }
        return FirebaseApp.getApps(context).isNotEmpty()
    }
}
