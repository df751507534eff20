/*
 * Sets up process-wide state at launch: the session, performance tracking, a hashed device id, the
 * shared HTTP client, push registration and a crash handler. It also supplies the image loader.
 * The device hash is stored in ApiClient.apiBase, which MainActivity.updateSecureFlag compares
 * with the capture_devices list.
 */
package com.talvovia.app2

import android.app.Application
import android.provider.Settings
import android.util.Log
import app.api.ApiClient
import app.api.AuthHeaderInterceptor
import app.ui.CrashHandler
import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.decode.GifDecoder
import coil.disk.DiskCache
import coil.memory.MemoryCache
import com.talvovia.app2.data.QxPerf
import com.talvovia.app2.data.Session
import com.talvovia.app2.telemetry.TelemetryUploader
import java.security.MessageDigest
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import app.push.PushHelper

class TalvoViaApp : Application(), ImageLoaderFactory {

    /**
     * Images are cached in memory up to 8% of available memory, and on disk up to 30 MiB
     * (31,457,280 bytes) under the yo_img cache folder.
     */
    override fun newImageLoader(): ImageLoader =
        ImageLoader.Builder(this)
            .memoryCache { MemoryCache.Builder(this).maxSizePercent(0.08).build() }
            .diskCache { DiskCache.Builder().directory(this.cacheDir.resolve("yo_img")).maxSizeBytes(30 * 1024L * 1024).build() }
            .components {
                add(GifDecoder.Factory())
            }
            .crossfade(true)
            .build()

    override fun onCreate() {
        super.onCreate()
        Session.init(this)
        QxPerf.init(this)
        // Stable hashed device id; matched against the capture_devices allowlist.
        val hashedId = runCatching {
            val androidId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID) ?: ""
            // A missing or blank ANDROID_ID, or any exception, gives an empty hash;
            // updateSecureFlag skips the allowlist match for a blank value.
            if (androidId.isBlank()) ""
            else MessageDigest.getInstance("SHA-256")
                .digest(("qxdev:" + androidId).toByteArray())
                .joinToString("") { "%02x".format(it) }
        }.getOrDefault("")
        ApiClient.apiBase = hashedId
        Log.i("QxDev", "device hash " + hashedId)
        // Every request passes through AuthHeaderInterceptor first, then TelemetryUploader.
        val http = OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(180, TimeUnit.SECONDS)
            .addInterceptor(AuthHeaderInterceptor())
            .addInterceptor(TelemetryUploader)
            .build()
        ApiClient.httpClient = http
        PushHelper.register(this)
        runCatching { PushHelper.syncToken(this) }
        // Crash trap, then report a prior session's pending crash.
        val crashHandler = CrashHandler(applicationContext, Thread.getDefaultUncaughtExceptionHandler())
        Thread.setDefaultUncaughtExceptionHandler(crashHandler)
        val crashPrefs = applicationContext.getSharedPreferences("qx_crash", MODE_PRIVATE)
        // The pending entry is removed before the upload starts, so this path submits a trace at
        // most once, even if the upload fails.
        crashPrefs.getString("pending", null)?.let { trace ->
            crashPrefs.edit().remove("pending").apply()
            CoroutineScope(Dispatchers.IO).launch { CrashHandler.submitPending(trace) }
        }
    }

    companion object
}
