/*
 * Collects performance metrics as small JSON rows in a shared list and sends them in batches over
 * HTTP. Callers record values through mark directly, or time spans with start followed by end or
 * endWithin, which pass the elapsed milliseconds on to mark. watchFrames feeds frame durations
 * into counters and periodically turns them into fps and jank rows. Each mark checks the batch
 * size and the age of the last flush, and flush swaps the rows out under the list's lock and posts
 * them from an IO coroutine. init must run first, so that flush has a context and the device tier
 * is set.
 */
package com.talvovia.app2.data

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.HandlerThread
import android.os.SystemClock
import android.view.FrameMetrics
import app.api.ApiClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

/**
 * Performance telemetry. Metrics are queued and posted to /api/perf.php once
 * 60 rows are waiting or the last flush is more than a minute old.
 */
object QxPerf {
    /**
     * Pending rows; every access goes through synchronized(rows), and flush takes its batch under
     * the same lock.
     */
    private val rows = mutableListOf<JSONObject>()
    /**
     * Start times from elapsedRealtime, keyed by name; an entry lives until end or endWithin
     * removes it, and a repeated start overwrites the earlier time.
     */
    private val marks = mutableMapOf<String, Long>()
    private val JSON = "application/json; charset=utf-8".toMediaType()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Read by the frame listener on its own thread, which copies it once per report.
     */
    @Volatile
    var screen: String = "home"

    private var frameThread: HandlerThread? = null
    private var frames = 0
    private var janky = 0
    private var totalMs = 0.0
    /**
     * Zero until the first flush, so on a device up longer than a minute the first queued row
     * already triggers a flush.
     */
    private var lastFlush = 0L
    /**
     * Process start in the uptime clock, the same clock coldStart subtracts it from.
     */
    private val processStart = android.os.Process.getStartUptimeMillis()

    private var app: Context? = null

    fun init(ctx: Context) {
        app = ctx.applicationContext
        val am = ctx.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        val mi = ActivityManager.MemoryInfo()
        runCatching { am?.getMemoryInfo(mi) }
        // Total RAM in GiB; if getMemoryInfo failed, totalMem stays 0 and the tier becomes low.
        val gb = mi.totalMem / 1_073_741_824.0
        val cores = Runtime.getRuntime().availableProcessors()
        // Low is checked first, so 8 GiB with 4 cores is low; 4 GiB with 8 cores is high.
        tier = when {
            gb <= 3.2 || cores <= 4 -> "low"
            gb >= 6.0 || cores >= 8 -> "high"
            else -> "mid"
        }
    }

    /** Records the time since process start, the used heap and a low-memory flag. */
    fun coldStart(activity: Activity) {
        val ms = SystemClock.uptimeMillis() - processStart
        // Drops readings of zero or over a minute.
        if (ms in 1..60_000) mark("cold_start", ms.toDouble(), "app")
        runCatching {
            val am = activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val mi = ActivityManager.MemoryInfo()
            am.getMemoryInfo(mi)
            val rt = Runtime.getRuntime()
            // Heap the runtime currently uses, in MiB: allocated minus free.
            mark("ram", (rt.totalMemory() - rt.freeMemory()) / 1_048_576.0, "app")
            if (mi.lowMemory) mark("thermal", 1.0, "lowmem")
        }
    }

    /** Record a raw metric. ctx is cut to 40 chars; values outside 0..1e9 are dropped. */
    fun mark(metric: String, v: Double, ctx: String = "", room: Int = 0) {
        // Rejects NaN, infinities and negatives before taking the lock, so bad readings never
        // reach the batch.
        if (v.isNaN() || v.isInfinite() || v < 0 || v > 1_000_000_000) return
        synchronized(rows) {
            rows.add(JSONObject().apply {
                // Rounds to two decimals: 16.6789 becomes 1668 / 100.0 = 16.68.
                put("m", metric); put("v", Math.round(v * 100) / 100.0)
                if (ctx.isNotEmpty()) put("ctx", ctx.take(40))
                if (room > 0) put("room", room)
            })
            // A full batch flushes at once, otherwise only after a minute; flush re-enters the
            // same lock on this thread, which the JVM monitor allows.
            if (rows.size >= 60) flush() else maybeFlush()
        }
    }

    fun start(key: String) { marks[key] = SystemClock.elapsedRealtime() }

    private fun maybeFlush() {
        if (SystemClock.elapsedRealtime() - lastFlush > 60_000) flush()
    }

    fun end(key: String, ctx: String = "", room: Int = 0) {
        // With no matching start nothing is recorded, and a second end for one start finds no
        // entry.
        val t = marks.remove(key) ?: return
        mark(key, (SystemClock.elapsedRealtime() - t).toDouble(), ctx, room)
    }

    /** Like end(), but records the span under "<key>_wait" when it exceeded [waitMs]. */
    fun endWithin(key: String, waitMs: Long, ctx: String = "", room: Int = 0) {
        val t = marks.remove(key) ?: return
        val ms = SystemClock.elapsedRealtime() - t
        // E.g. start("load"), then 350 ms later endWithin("load", 300) records load_wait = 350; at
        // 250 ms it records load.
        mark(if (ms > waitMs) "${key}_wait" else key, ms.toDouble(), ctx, room)
    }

    /** Frame metrics delivered on a background handler thread. Every 600 frames
     *  reports average FPS and jank % for the current [screen]. */
    fun watchFrames(activity: Activity) {
        // Only the first call installs a listener; later calls, even for another activity, return
        // here.
        if (frameThread != null) return
        val ht = HandlerThread("qx-frames").apply { start() }
        frameThread = ht
        val fh = Handler(ht.looper)
        runCatching {
            activity.window.addOnFrameMetricsAvailableListener(
                { _, fm, _ ->
                    val total = fm.getMetric(FrameMetrics.TOTAL_DURATION) / 1_000_000.0
                    frames++; totalMs += total
                    if (total > 16.7) janky++
                    if (frames >= 600) {
                        // E.g. 600 frames totalling 12 000 ms give avg 20 ms, so fps 50; 90 janky
                        // frames give 15.
                        val avg = totalMs / frames
                        val jenkPct = 100.0 * janky / frames
                        val ctx = screen
                        // Counters reset before marking, so the next window starts at zero.
                        frames = 0; janky = 0; totalMs = 0.0
                        if (avg > 0) mark("fps", 1000.0 / avg, ctx)
                        mark("jank", jenkPct, ctx)
                    }
                }, fh)
        }
    }

    fun flush() {
        val batch: List<JSONObject>
        // Rows marked during the upload go to the next batch; an empty queue returns without
        // touching lastFlush.
        synchronized(rows) { if (rows.isEmpty()) return; batch = ArrayList(rows); rows.clear(); lastFlush = SystemClock.elapsedRealtime() }
        // Without init the batch taken above is dropped.
        val ctx = app ?: return
        scope.launch {
            // Any failure in the request is swallowed, and the batch is not re-queued.
            runCatching {
                // Network type at send time, or an empty string if the lookup throws.
                val net = runCatching {
                    val cm = ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val caps = cm.getNetworkCapabilities(cm.activeNetwork)
                    when {
                        caps == null -> "none"
                        caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
                        caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "cell"
                        else -> "other"
                    }
                }.getOrDefault("")
                val body = JSONObject().apply {
                    put("app", "native"); put("version", "0.44.72")
                    put("device", android.os.Build.MODEL ?: "")
                    put("os", android.os.Build.VERSION.RELEASE ?: "")
                    put("net", net); put("tier", tier)
                    put("rows", JSONArray().apply { batch.forEach { put(it) } })
                }
                // Keeps the base URL up to its /api/ segment and appends the perf path.
                val rb = okhttp3.Request.Builder()
                    .url("https://api-host.example/api/mobile/v1/".substringBefore("/api/") + "/api/perf.php")
                    .post(body.toString().toRequestBody(JSON))
                // Authorization is sent only when a session token exists.
                Session.token?.let { rb.header("Authorization", "Bearer $it") }
                // Blocking call on the IO dispatcher; the response is closed unread.
                ApiClient.client.newCall(rb.build()).execute().close()
            }
        }
    }

    /**
     * Set by init; stays mid if init never ran.
     */
    private var tier: String = "mid"

}
