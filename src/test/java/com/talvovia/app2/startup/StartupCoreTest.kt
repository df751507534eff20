/*
 * Robolectric tests of start-up parts without the app's own application class: QxConfig loading
 * flags and word lists from config.php, keeping them through a failed load and restoring them from
 * its cache; CrashHandler saving a report and submitPending posting it to a LocalBackend; and
 * PushHelper turning push data into routes. Before each test a MockWebServer starts and
 * ApiClient.httpClient is replaced by a client whose only interceptor sends every request to it,
 * and after each test the server shuts down. The crash test swaps that client for a plain one and
 * installs a local backend in its place.
 */
package com.talvovia.app2.startup

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.api.ApiClient
import app.push.PushHelper
import app.ui.CrashHandler
import backend.LocalBackend
import com.talvovia.app2.data.QxConfig
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartupCoreTest {
    /**
     * JUnit makes a new instance per test, so each test gets its own server.
     */
    private val server = MockWebServer()
    private val ctx: Context get() = ApplicationProvider.getApplicationContext()

    @Before
    fun pointApiAtServer() {
        server.start()
        val base = server.url("/")
        // A fresh builder, unlike AppStartTest's, so no app interceptor runs; the rewrite changes
        // only scheme, host and port.
        ApiClient.httpClient = OkHttpClient.Builder().addInterceptor(Interceptor { chain ->
            val url = chain.request().url.newBuilder().scheme("http").host(base.host).port(base.port).build()
            chain.proceed(chain.request().newBuilder().url(url).build())
        }).build()
    }

    @After
    fun stop() = server.shutdown()

    @Test
    fun loadedConfigTurnsFlagOnAndSurvivesRestore() {
        // Start-up's own background calls (push token sync) may reach the server too: only
        // config.php gets the config reply, and only while [config] is set.
        var config: MockResponse? = MockResponse().setBody(
            """{"ok":true,"v":3,"flags":{"filters":true,"video_rooms":false},"texts":{"capture_devices":"ab12, cd34"}}""")
        // The dispatcher reads `config` on each request, so setting it to null later makes the
        // next config.php call get a 500.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.path!!.contains("config.php")) config ?: MockResponse().setResponseCode(500)
                else MockResponse().setBody("""{"ok":true}""")
        }
        // Checked before any load in this test, with false as the default.
        assertFalse(QxConfig.on("filters", false))
        // runBlocking waits until load has finished.
        runBlocking { QxConfig.load(ctx) }
        var sent = server.takeRequest()
        // Skips push token requests to auth.php that start-up may send first.
        while (sent.path!!.startsWith("/api/mobile/v1/auth.php")) sent = server.takeRequest()
        assertEquals("/api/mobile/v1/config.php?a=config", sent.path)
        assertTrue(QxConfig.on("filters", false))
        assertFalse(QxConfig.on("video_rooms"))
        // The text "ab12, cd34" is split at the comma with the space trimmed, giving two words.
        assertEquals(listOf("ab12", "cd34"), QxConfig.words("capture_devices"))
        // A failed load keeps what is known, and the cache restores it.
        config = null
        // This load gets the 500; the flags read before stay in place.
        runBlocking { QxConfig.load(ctx) }
        // restore reads the cached copy, so the flag is still on after it.
        QxConfig.restore(ctx)
        assertTrue(QxConfig.on("filters", false))
    }

    @Test
    fun crashTrappedByHandlerIsSubmittedToCrashPhp() {
        var passedOn: Throwable? = null
        // The second argument receives the thread and the exception after the handler has saved
        // its report.
        val handler = CrashHandler(ctx) { _, e -> passedOn = e }
        val boom = IllegalStateException("boom at start")
        handler.uncaughtException(Thread.currentThread(), boom)
        // An identity check: the very same exception object must be passed on.
        assertTrue(passedOn === boom)
        val report = ctx.getSharedPreferences("qx_crash", Context.MODE_PRIVATE).getString("pending", null)!!
        assertTrue(report.contains("IllegalStateException: boom at start"))

        // The local backend keeps the report crash.php gets.
        ApiClient.httpClient = OkHttpClient()
        val backend = LocalBackend().start().install()
        runBlocking { CrashHandler.submitPending(report) }
        // single() fails unless exactly one crash row exists, and its report must contain the
        // exception message.
        assertTrue(backend.store.table("crashes").single()["report"].toString().contains("boom at start"))
        backend.close()
    }

    @Test
    fun pushExtrasBecomeGraphRoutes() {
        // A room reference wins over the type; ids that are missing or not numbers open nothing.
        assertEquals("room/42", PushHelper.routeFromData(mapOf("type" to "gift", "ref_type" to "room", "ref_id" to "42")))
        assertEquals("user/7", PushHelper.routeFromData(mapOf("type" to "follow", "from_id" to "7")))
        assertEquals("chat/9", PushHelper.routeFromData(mapOf("type" to "dm", "from_id" to "9")))
        // A type with no id at all still maps to "wallet".
        assertEquals("wallet", PushHelper.routeFromData(mapOf("type" to "qp_supplied")))
        // A ref_id of "x" is not a number, so no route is returned.
        assertNull(PushHelper.routeFromData(mapOf("type" to "comment", "ref_id" to "x")))
    }
}
