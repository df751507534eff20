package com.talvovia.app2.telemetry

import android.content.Context
import android.os.Build
import android.os.SystemClock
import org.json.JSONObject
import java.io.File
import java.security.SecureRandom
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The app's telemetry pipe: a session id, a trail of breadcrumbs and a queue of events that
 * [flush] posts through [UploadPolicy.send]. A batch that cannot be posted is spooled to disk and
 * sent by [sweepCrash] on the next start, so events of a session that crashed or was killed are
 * not lost.
 */
object Telemetry {
    /** Set by MainActivity before any crumb is added; null until then. */
    @JvmField @Volatile var appContext: Context? = null
    /** Nothing is queued while false. */
    @JvmField @Volatile var enabled: Boolean = false
    @JvmField @Volatile var sessionId: String = ""

    /** One background thread for device info, crash sweeping and uploads. */
    @JvmField val executor: ExecutorService = Executors.newSingleThreadExecutor { r ->
        Thread(r, "qx-telemetry").apply { isDaemon = true }
    }

    /** Events waiting for the next flush, each a JSON object as text; guarded by itself. */
    private val queue = ArrayList<String>()
    /** The last [MAX_CRUMBS] breadcrumbs, sent along with incidents. */
    private val crumbs = ArrayDeque<String>()
    private const val MAX_CRUMBS = 40
    /** A queue this long is flushed at once rather than waiting for the next trigger. */
    private const val BATCH = 50
    /** Queued events beyond this are dropped oldest first. */
    private const val MAX_QUEUE = 500
    private const val SPOOL_DIR = "qx_tel_spool"
    private val random = SecureRandom()

    /** 16 hex digits from a secure random source. */
    fun newRandomId(): String {
        val b = ByteArray(8)
        random.nextBytes(b)
        return b.joinToString("") { "%02x".format(it) }
    }

    /** Adds a breadcrumb to the trail and queues it as an event. */
    fun addCrumb(name: String, detail: String?) {
        if (!enabled) return
        val line = if (detail.isNullOrEmpty()) name else "$name $detail"
        synchronized(crumbs) {
            crumbs.addLast(line)
            while (crumbs.size > MAX_CRUMBS) crumbs.removeFirst()
        }
        enqueue(event("crumb", name, if (detail != null) mapOf("detail" to detail) else emptyMap()))
    }

    fun trackEvent(name: String, attributes: Map<String, Any?>) {
        if (!enabled) return
        enqueue(event("event", name, attributes))
    }

    /** An incident carries its severity and the breadcrumb trail, and is sent without waiting. */
    fun reportIncident(event: String, severity: Enum<*>, attributes: Map<String, Any?>) {
        if (!enabled) return
        val trail = synchronized(crumbs) { crumbs.toList() }
        enqueue(event("incident", event, attributes + mapOf("severity" to severity.name, "crumbs" to trail)))
        if (appContext != null) executor.execute { flush(false) }
    }

    /** Queues the device and build description for this session. */
    fun deviceHeader() {
        val ctx = appContext ?: return
        val rt = Runtime.getRuntime()
        trackEvent("DEVICE", mapOf(
            "model" to (Build.MODEL ?: ""),
            "maker" to (Build.MANUFACTURER ?: ""),
            "sdk" to Build.VERSION.SDK_INT,
            "os" to (Build.VERSION.RELEASE ?: ""),
            "abi" to (Build.SUPPORTED_ABIS.firstOrNull() ?: ""),
            "cores" to rt.availableProcessors(),
            "heap_mb" to rt.maxMemory() / 1_048_576,
            "density" to ctx.resources.displayMetrics.density,
            "package" to ctx.packageName,
        ))
    }

    /**
     * Sends the batches a previous process spooled and could not post (it crashed, was killed or
     * was offline). A batch is deleted once the server took it; the rest wait for the next start.
     */
    fun sweepCrash() {
        val dir = spoolDir() ?: return
        val files = dir.listFiles { f -> f.name.endsWith(".json") }?.sortedBy { it.name } ?: return
        for (f in files) {
            val events = runCatching { f.readLines().filter { it.isNotBlank() } }.getOrNull() ?: continue
            if (events.isEmpty() || UploadPolicy.send(events)) f.delete() else return
        }
    }

    /**
     * Posts the queued events. When the post fails, the batch is written to the spool when
     * [final] is set (the app is going to the background and may not come back) and put back in
     * the queue otherwise.
     */
    fun flush(final: Boolean) {
        val batch = synchronized(queue) {
            if (queue.isEmpty()) return
            ArrayList(queue).also { queue.clear() }
        }
        if (UploadPolicy.send(batch)) return
        if (final) {
            spool(batch)
        } else {
            synchronized(queue) {
                queue.addAll(0, batch)
                while (queue.size > MAX_QUEUE) queue.removeAt(0)
            }
        }
    }

    /** Number of events waiting; the uploader reads it to decide when to flush. */
    fun pending(): Int = synchronized(queue) { queue.size }

    private fun spool(batch: List<String>) {
        val dir = spoolDir() ?: return
        runCatching {
            File(dir, "${System.currentTimeMillis()}-${newRandomId()}.json").writeText(batch.joinToString("\n"))
        }
    }

    private fun spoolDir(): File? {
        val ctx = appContext ?: return null
        return File(ctx.filesDir, SPOOL_DIR).apply { mkdirs() }
    }

    private fun enqueue(json: String) {
        val size = synchronized(queue) {
            queue.add(json)
            while (queue.size > MAX_QUEUE) queue.removeAt(0)
            queue.size
        }
        if (size >= BATCH && appContext != null) executor.execute { flush(false) }
    }

    private fun event(kind: String, name: String, attributes: Map<String, Any?>): String =
        JSONObject().apply {
            put("kind", kind)
            put("name", name)
            put("t", System.currentTimeMillis())
            put("up", SystemClock.elapsedRealtime())
            val attrs = JSONObject()
            for ((k, v) in attributes) attrs.put(k, JSONObject.wrap(v) ?: JSONObject.NULL)
            put("attrs", attrs)
        }.toString()
}
