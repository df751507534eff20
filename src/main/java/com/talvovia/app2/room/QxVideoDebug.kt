package com.talvovia.app2.room

import android.content.Context
import java.io.File

/**
 * Debug overrides read from `qx_video_debug.txt` in the app's external files directory.
 * Format: `key=value` per line, lines beginning with `#` are comments.
 *
 * Every accessor takes its default; the file merely overrides it.
 */
object QxVideoDebug {

    @Volatile private var kv: Map<String, String> = emptyMap()
    @Volatile private var loaded = false
    /**
     * Why the file didn't load (null = fine or absent).
     */
    @Volatile var error: String? = null; private set

    /**
     * Reads the file from the app's external files directory. Calling again re-reads it.
     */
    fun reload(ctx: Context) {
        reloadFrom(File(ctx.getExternalFilesDir(null), NAME))
    }

    /** Reads the overrides from the given [f]. */
    internal fun reloadFrom(f: File) {
        // Cleared first so that a reason from an earlier load does not outlive a successful one.
        error = null
        // Any read failure leaves no overrides, so every accessor falls back to its default.
        kv = runCatching {
            if (!f.exists()) return@runCatching emptyMap()
            if (!f.canRead()) { error = "file exists but is not readable by the app"; return@runCatching emptyMap() }
            // Keys are trimmed and lowercased, and values are only trimmed. The split is at the
            // first '=', so "Res = 1280x720" gives res → 1280x720. A repeated key keeps its last
            // value.
            val m = f.readLines()
                .map { it.trim() }
                .filter { it.isNotEmpty() && !it.startsWith("#") && '=' in it }
                .associate { it.substringBefore('=').trim().lowercase() to it.substringAfter('=').trim() }
            if (m.isEmpty()) error = "file exists but contains no usable key=value lines"
            m
        }.getOrElse {
            // Record why the file did not take effect.
            error = "${it.javaClass.simpleName}: ${it.message}"; emptyMap()
        }
        loaded = true
    }

    /**
     * Width and height share one parse. "res=1280x720" gives 1280 and 720, while "res=1280" leaves
     * both at the server values.
     */
    fun width(fromServer: Int) = res()?.first ?: fromServer
    fun height(fromServer: Int) = res()?.second ?: fromServer
    /**
     * Here and for bitrate, a non-numeric value falls back to the server value.
     */
    fun fps(fromServer: Int) = kv["fps"]?.toIntOrNull() ?: fromServer
    fun bitrate(fromServer: Int) = kv["bitrate"]?.toIntOrNull() ?: fromServer

    /** Parses `res=WIDTHxHEIGHT`; null when absent or malformed. */
    private fun res(): Pair<Int, Int>? {
        val s = kv["res"]?.lowercase() ?: return null
        val p = s.split("x")
        if (p.size != 2) return null
        val w = p[0].trim().toIntOrNull() ?: return null
        val h = p[1].trim().toIntOrNull() ?: return null
        return w to h
    }

    fun degradation(fromServer: String) = kv["degradation"]?.lowercase() ?: fromServer
    fun degradationOrNull(): String? = kv["degradation"]?.lowercase()

    /** Whether the `fpsfix` key is switched on. */
    val fpsFix: Boolean get() = kv["fpsfix"]?.lowercase() in setOf("1", "true", "yes", "on")

    /** Whether the `selftest` key is switched on. */
    val selfTest: Boolean get() = kv["selftest"]?.lowercase() in setOf("1", "true", "yes", "on")

    /**
     * True for any parsed key, including keys no accessor reads.
     */
    val active: Boolean get() = kv.isNotEmpty()

    /** One line for logs listing the overrides in use, or `none`. */
    fun summary(): String = if (kv.isEmpty()) "none"
    else kv.entries.joinToString(" ", transform = { "${it.key}=${it.value}" })

    private const val NAME = "qx_video_debug.txt"
}
