package com.talvovia.app2.telemetry

import android.os.SystemClock
import okhttp3.Interceptor
import okhttp3.Response
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

/**
 * Installed on the shared OkHttp client: every call goes through [UploadPolicy.helper], which
 * queues its timing, and the queued telemetry is then posted in one batch on
 * [Telemetry.executor] once [BATCH] events wait or [INTERVAL_MS] have passed since the last
 * upload. Only one upload runs at a time.
 */
object TelemetryUploader : Interceptor {
    private const val BATCH = 20
    private const val INTERVAL_MS = 30_000L
    private val lastUpload = AtomicLong(0L)
    private val uploading = AtomicBoolean(false)

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = UploadPolicy.helper.intercept(chain)
        if (Telemetry.enabled && Telemetry.appContext != null) maybeUpload()
        return response
    }

    private fun maybeUpload() {
        val pending = Telemetry.pending()
        if (pending == 0) return
        val now = SystemClock.elapsedRealtime()
        if (pending < BATCH && now - lastUpload.get() < INTERVAL_MS) return
        if (!uploading.compareAndSet(false, true)) return
        lastUpload.set(now)
        Telemetry.executor.execute {
            try { Telemetry.flush(false) } finally { uploading.set(false) }
        }
    }
}
