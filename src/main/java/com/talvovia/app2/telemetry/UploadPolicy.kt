/*
 * Posts batches of pre-serialized event strings as one JSON body over OkHttp, and picks a polling
 * interval for a path by substring matching. send blocks the calling thread until the response
 * arrives and reports only whether it succeeded.
 */
package com.talvovia.app2.telemetry

import com.talvovia.app2.data.Session
import com.talvovia.app2.data.ValueProvider
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

object UploadPolicy {
    val helper = TelemetryInterceptor()
    private val httpClient by lazy(ValueProvider(13))
    private val JSON_MEDIA_TYPE = "application/json; charset=utf-8".toMediaType()

    /**
     * Checks run in order, so a room.php path with a=poll gets 8000 before the general room.php
     * case; unmatched paths get 6000.
     */
    fun intervalFor(path: String): Long = when {
        path.contains("room.php") && path.contains("a=poll") -> 8000L
        path.contains("room.php") -> 4000L
        path.contains("social.php") -> 5000L
        path.contains("gifts.php") || path.contains("a=gift") -> 4000L
        path.contains("dm.php") -> 5000L
        path.contains("me.php") -> 4000L
        else -> 6000L
    }

    // Any failure while building or sending the batch counts as an unsuccessful upload.
    fun send(events: List<String>): Boolean = runCatching {
        // Each event is inserted raw between the brackets, so every string must already be valid
        // JSON.
        val eventsArray = events.joinToString(separator = ",")
        // Only an initial capacity guess; the builder grows when the separators push past it.
        val size = events.sumOf { it.length } + 64
        val json = StringBuilder(size).apply {
            append("{\"v\":1,\"session\":\"")
            append(Telemetry.sessionId)
            append("\",\"events\":[")
            append(eventsArray)
            append("]}")
        }.toString()

        val request = Request.Builder().apply {
            url("https://telemetry.example/api/mobile/v1/telemetry.php")
            method("POST", json.toRequestBody(JSON_MEDIA_TYPE))
            header("X-QX-Session", Telemetry.sessionId)
            // Without a token the request goes out with no Authorization header.
            val token = Session.token
            if (token != null) header("Authorization", "Bearer $token")
        }.build()

        // use closes the response; isSuccessful is true for 2xx codes.
        return@runCatching (httpClient as OkHttpClient).newCall(request).execute().use { it.isSuccessful }
    }.getOrDefault(false)
}
