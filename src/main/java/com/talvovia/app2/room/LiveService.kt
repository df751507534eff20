package com.talvovia.app2.room

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.os.IBinder
import android.os.PowerManager
import androidx.core.app.NotificationCompat

/** Foreground service that keeps the live room and radio running in the background.
 *  While it runs it also holds a partial WakeLock (CPU stays awake with the screen off) and a
 *  high-perf WifiLock, both released in onDestroy. */
class LiveService : Service() {
    private var wake: PowerManager.WakeLock? = null
    private var wifi: WifiManager.WifiLock? = null

    override fun onBind(intent: Intent?): IBinder? = null

    // Runs on every start request, also when the service is already running; locks() only
    // acquires a lock that isn't held yet.
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val title = intent?.getStringExtra("title") ?: "TalvoVia · Live"
        val text = intent?.getStringExtra("text") ?: "Room is running in the background"
        val mic = intent?.getBooleanExtra("mic", false) ?: false
        val cam = intent?.getBooleanExtra("cam", false) ?: false
        val nm = getSystemService(NotificationManager::class.java)
        val SDK = Build.VERSION.SDK_INT
        if (SDK >= Build.VERSION_CODES.O) {
            // Silent channel (low importance): a foreground service cannot avoid having a
            // notification, but don't make a sound/buzz every time the live room (re)starts
            // while backgrounded.
            val ch = NotificationChannel(CH, "Live room", NotificationManager.IMPORTANCE_LOW)
            ch.setSound(null, null)
            ch.description = "Keeps the live room and radio playing in the background"
            nm?.createNotificationChannel(ch)
        }
        // Tapping the notification opens the given room; without a room number the app's
        // launcher intent is used.
        val openRoom = intent?.getIntExtra("room", 0) ?: 0
        // CLEAR_TOP with SINGLE_TOP hands qx_open to an existing MainActivity at the top instead
        // of stacking a second copy.
        val tap: Intent? = if (openRoom > 0) {
            // Named by component: MainActivity waits outside the build, and this service must not.
            Intent().setClassName(this, "com.talvovia.app2.MainActivity").apply {
                this.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                putExtra("qx_open", "/room/" + openRoom)
            }
        } else packageManager.getLaunchIntentForPackage(packageName)
        // The request code is fixed, so with UPDATE_CURRENT each start rewrites the same
        // PendingIntent and the latest room wins.
        val pi = PendingIntent.getActivity(
            this, 1, tap,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notif = NotificationCompat.Builder(this, CH)
            .setSmallIcon(android.R.drawable.ic_media_play)
            .setContentTitle(title).setContentText(text)
            .setOngoing(true).setSilent(true)
            .setContentIntent(pi).setCategory(NotificationCompat.CATEGORY_SERVICE)
            .build()
        // The type stays 0 below R, and microphone or camera bits are added only when the caller
        // asked for them.
        var fgType = 0
        if (SDK >= Build.VERSION_CODES.R) {
            fgType = ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK
            if (mic) fgType = fgType or ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE
            if (cam) fgType = fgType or ServiceInfo.FOREGROUND_SERVICE_TYPE_CAMERA
        }
        // On Q and later the typed call goes first. If it throws, startForeground without a type
        // is tried; if that fails too, the service stops itself (one started for the foreground
        // that never gets there makes the system end the app), so onStartCommand never throws.
        runCatching {
            if (SDK >= Build.VERSION_CODES.Q) startForeground(ID, notif, fgType)
            else startForeground(ID, notif)
        }.getOrElse { runCatching { startForeground(ID, notif) }.onFailure { stopSelf(); return START_NOT_STICKY } }
        locks()
        // If the process is killed the service is not recreated; start() has to be called again.
        return START_NOT_STICKY
    }

    private fun locks() {
        if (wake == null) runCatching {
            val pm = getSystemService(POWER_SERVICE) as PowerManager
            wake = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "talvovia:live").apply {
                // Not reference counted, so the single release() in onDestroy frees it however
                // often acquire ran.
                setReferenceCounted(false)
                // Safety cap: the wake lock releases itself after 6h.
                acquire(6 * 60 * 60 * 1000L)
            }
        }
        if (wifi == null) runCatching {
            // The application context is used for WifiManager rather than the service context.
            val wm = getApplicationContext().getSystemService(WIFI_SERVICE) as WifiManager
            @Suppress("DEPRECATION")
            wifi = wm.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, "talvovia:live")
                .apply { setReferenceCounted(false); acquire() }
        }
    }

    /**
     * Release errors are ignored so super.onDestroy always runs. Nulling lets the next start
     * acquire fresh locks.
     */
    override fun onDestroy() {
        runCatching { wake?.release() }
        runCatching { wifi?.release() }
        wake = null; wifi = null
        super.onDestroy()
    }

    companion object {
        const val CH = "qx_live"; const val ID = 4141
        fun start(ctx: Context, title: String, text: String, mic: Boolean, cam: Boolean = false, room: Int = 0) {
            // Any failure to start is swallowed, and the caller gets no signal.
            runCatching {
                val i = Intent(ctx, LiveService::class.java)
                    .putExtra("title", title).putExtra("text", text).putExtra("mic", mic).putExtra("cam", cam).putExtra("room", room)
                ctx.startForegroundService(i)
            }
        }
        fun stop(ctx: Context) {   // must not throw
            runCatching { ctx.stopService(Intent(ctx, LiveService::class.java)) }
        }
    }
}
