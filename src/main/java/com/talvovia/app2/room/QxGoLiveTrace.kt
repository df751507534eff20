package com.talvovia.app2.room

import android.content.Context
import android.util.Log
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

internal object QxGoLiveTrace {
    private const val TAG: String = "QxGoLive"
    @Volatile private var startTimeMs: Long = 0L
    @Volatile private var logFile: java.io.File? = null

    /**
     * A single thread keeps file appends in call order. As a daemon thread it does not keep the
     * process alive.
     */
    private val ioExecutor: ExecutorService = Executors.newSingleThreadExecutor { runnable ->
        Thread(runnable, "qx-golive-log").apply { isDaemon = true }
    }

    /** The log writer's thread: a daemon named "qx-golive-log" (the executor's thread factory). */
    @JvmStatic
    fun daemonThread(runnable: Runnable): Thread = Thread(runnable, "qx-golive-log").apply { isDaemon = true }
    @Volatile private var step: String = ""

    /**
     * Lines logged before begin() show +0ms instead of a time measured from zero.
     */
    private fun since(): Long {
        val t = startTimeMs
        return if (t == 0L) 0L else System.currentTimeMillis() - t
    }

    fun attach(ctx: Context) {
        // On any failure logFile keeps its previous value, possibly null, and then mirror() drops
        // lines so only logcat gets them.
        runCatching {
            val dir = java.io.File(ctx.applicationContext.getExternalFilesDir(null), "qx-golive").also { it.mkdirs() }
            val f = java.io.File(dir, "golive.log")
            // Once the log passes 512 KiB, keep only its newest 2000 lines
            if (f.exists() && f.length() > 524_288L) {
                f.writeText(f.readLines().takeLast(2000).joinToString("\n") + "\n")
            }
            logFile = f
        }
    }

    /**
     * Run every few seconds by MainActivity's self-test thread. Attaches the file mirror again when
     * it is missing (attach() failed earlier, or the app's files were cleared since) or when the
     * log has outgrown its limit, so that attach() trims it.
     */
    fun selfTick(ctx: Context) {
        val f = logFile
        if (f == null || f.parentFile?.isDirectory != true || f.length() > 524_288L) {
            attach(ctx)
        }
    }

    fun begin(audioOnly: Boolean, isHost: Boolean, room: Int) {
        startTimeMs = System.currentTimeMillis()
        step = "begin"
        val line = "── GO LIVE · audioOnly=$audioOnly isHost=$isHost room=$room ──"
        Log.i(TAG, line)
        mirror(line)
    }

    fun ok(what: String, detail: String = "") {
        step = what
        val line = "+${since()}ms  $what" + (if (detail.isEmpty()) "" else " · $detail")
        Log.i(TAG, line)
        mirror(line)
    }

    /**
     * Does not update step, so done() reports the last ok() or fail() step.
     */
    fun warn(what: String, detail: String) {
        val line = "+${since()}ms  $what · $detail"
        Log.w(TAG, line)
        mirror("WARN  $line")
    }

    fun fail(what: String, t: Throwable?) {
        step = what
        val line = "+${since()}ms  FAILED at $what · ${t?.javaClass?.simpleName ?: "no exception"}" +
            " · ${t?.message ?: ""}"
        Log.e(TAG, line, t)
        mirror("FAIL  $line")
    }

    fun done(success: Boolean) {
        val line = "── GO LIVE ${if (success) "OK" else "GAVE UP"} after ${since()}ms · last step: $step ──"
        Log.i(TAG, line)
        mirror(line)
    }

    private fun mirror(line: String) {
        val f = logFile ?: return
        // Stamped on the caller's thread, so the time is when the event happened, not when the
        // queued write runs.
        val stamp = SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US).format(Date())
        // Write errors are swallowed. Tracing never throws into the caller.
        ioExecutor.execute(DispatchRunnable(f, line, stamp, 1))
    }

    /** The queued write of [mirror] (DispatchRunnable mode 1): one stamped line appended to [file]; errors are swallowed. */
    fun appendLine(file: java.io.File, line: String, stamp: String) {
        runCatching { file.appendText("$stamp  $line\n") }
    }
}
