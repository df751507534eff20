package com.talvovia.app2.telemetry

import android.content.Context
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The app's local event log: lifecycle and room events with a timestamp, kept in memory and,
 * once [attach] has named a context, appended to qx_events.log in the app's files. The file is
 * rolled over to qx_events.log.1 when it passes [MAX_BYTES].
 */
object EventLogger {
    private const val MAX_LINES = 200
    private const val MAX_BYTES = 256 * 1024L
    private val lines = ArrayDeque<String>()
    @Volatile private var file: File? = null
    private val stamp = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)

    /** Names the log file; the lines logged before are written to it first. */
    fun attach(context: Context) {
        if (file != null) return
        val f = File(context.applicationContext.filesDir, "qx_events.log")
        synchronized(lines) {
            val earlier = lines.toList()
            file = f
            runCatching { f.appendText(earlier.joinToString("") { it + "\n" }) }
        }
    }

    fun log(event: String, detail: String) {
        val line = synchronized(stamp) { stamp.format(Date()) } + " " + event + (if (detail.isEmpty()) "" else " $detail")
        synchronized(lines) {
            lines.addLast(line)
            while (lines.size > MAX_LINES) lines.removeFirst()
            val f = file ?: return
            runCatching {
                if (f.length() > MAX_BYTES) f.renameTo(File(f.path + ".1"))
                f.appendText(line + "\n")
            }
        }
    }
}
