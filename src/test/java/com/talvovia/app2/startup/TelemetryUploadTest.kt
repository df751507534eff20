package com.talvovia.app2.startup

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.api.ApiClient
import backend.LocalBackend
import com.talvovia.app2.telemetry.ReleaseTask
import java.io.File
import com.talvovia.app2.telemetry.Telemetry
import com.talvovia.app2.telemetry.TelemetryUploader
import com.talvovia.app2.telemetry.UploadPolicy
import com.talvovia.app2.data.ValueProvider
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class TelemetryUploadTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun apiTimingsAreThrottledPerEndpointAndPostedAsOneBatch() {
        val configCodes = ConcurrentLinkedQueue(listOf(200, 200, 500))
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.path!!.contains("config.php")) MockResponse().setResponseCode(configCodes.poll() ?: 200).setBody("""{"ok":true}""")
                else MockResponse().setBody("""{"ok":true}""")
        }
        server.start()
        val base = server.url("/")
        // The app's client: telemetry uploader first, as TalvoViaApp installs it.
        ApiClient.httpClient = OkHttpClient.Builder()
            .addInterceptor(TelemetryUploader)
            .addInterceptor(Interceptor { chain ->
                val url = chain.request().url.newBuilder().scheme("http").host(base.host).port(base.port).build()
                chain.proceed(chain.request().newBuilder().url(url).build())
            }).build()
        // Earlier tests on the same fake clock leave per-endpoint throttle marks; this test starts from none.
        (UploadPolicy.helper.javaClass.getDeclaredField("lastQueued").apply { isAccessible = true }.get(UploadPolicy.helper) as MutableMap<*, *>).clear()
        renewUploadClient()
        Telemetry.enabled = true
        Telemetry.sessionId = "QXS-test"

        runBlocking { repeat(3) { ApiClient.loadConfig() } }
        Telemetry.flush(false)
        var post = server.takeRequest(5, TimeUnit.SECONDS)!!
        while (post.path != "/api/mobile/v1/telemetry.php") post = server.takeRequest(5, TimeUnit.SECONDS)!!

        assertEquals("QXS-test", post.getHeader("X-QX-Session"))
        val body = JSONObject(post.body.readUtf8())
        assertEquals("QXS-test", body.getString("session"))
        // The second success came within config.php's interval and was not queued; the failure was.
        val events = body.getJSONArray("events")
        val codes = (0 until events.length()).map { events.getJSONObject(it).getJSONObject("attrs") }
            .filter { it.optString("path") == "config.php?a=config" }.map { it.getInt("code") }
        assertEquals(listOf(200, 500), codes)
        assertEquals(0, Telemetry.pending())
    }

    // The uploader builds its client once from the app's; an earlier test's client points at a server now gone.
    private fun renewUploadClient() {
        val lazyClient = UploadPolicy::class.java.getDeclaredField("httpClient\$delegate").apply { isAccessible = true }.get(UploadPolicy)
        lazyClient.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(lazyClient, ValueProvider(13).invoke())
    }

    // Going to the background (MainActivity.onStop's ReleaseTask: a final flush) posts the events; the local backend
    // takes the batch, so none is spooled to be sent again on the next start.
    @Test
    fun aBatchTheServerTakesIsNotSpooled() {
        val backend = LocalBackend().start()
        ApiClient.httpClient = OkHttpClient.Builder().addInterceptor(TelemetryUploader).build()
        backend.install()
        renewUploadClient()
        val ctx = ApplicationProvider.getApplicationContext<Context>()
        Telemetry.appContext = ctx
        Telemetry.enabled = true
        Telemetry.sessionId = "QXS-spool"
        Telemetry.addCrumb("APP_BACKGROUND", null)
        ReleaseTask(true).run()
        assertEquals("\"QXS-spool\"", backend.store.table("telemetry").single()["session"].toString())
        assertEquals(0, File(ctx.filesDir, "qx_tel_spool").listFiles().orEmpty().size)
        backend.close()
    }
}
