package com.talvovia.app2.telemetry

import android.os.SystemClock
import okhttp3.Interceptor
import okhttp3.Response
import java.util.concurrent.ConcurrentHashMap

/**
 * Times the app's API calls and queues one HTTP event per endpoint at most every
 * [UploadPolicy.intervalFor] milliseconds, so polling endpoints do not flood the queue. Failures
 * (an exception or a status of 400 and above) are always queued. Calls to the telemetry endpoint
 * itself are passed through untouched.
 */
class TelemetryInterceptor : Interceptor {
    /** Endpoint (path and the a= action) to the uptime of its last queued event. */
    private val lastQueued = ConcurrentHashMap<String, Long>()

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url
        if (url.encodedPath.endsWith("telemetry.php")) return chain.proceed(request)
        val action = url.queryParameter("a")
        val path = url.encodedPath.substringAfterLast('/') + (action?.let { "?a=$it" } ?: "")
        val start = SystemClock.elapsedRealtime()
        val response = try {
            chain.proceed(request)
        } catch (e: Exception) {
            record(path, request.method, -1, SystemClock.elapsedRealtime() - start, e.javaClass.simpleName, true)
            throw e
        }
        val failed = response.code >= 400
        record(path, request.method, response.code, SystemClock.elapsedRealtime() - start, null, failed)
        return response
    }

    private fun record(path: String, method: String, code: Int, ms: Long, error: String?, failed: Boolean) {
        if (!Telemetry.enabled) return
        val now = SystemClock.elapsedRealtime()
        if (!failed) {
            val last = lastQueued[path]
            if (last != null && now - last < UploadPolicy.intervalFor(path)) return
        }
        lastQueued[path] = now
        Telemetry.trackEvent("HTTP", mapOf("path" to path, "method" to method, "code" to code, "ms" to ms, "error" to error))
    }
}
