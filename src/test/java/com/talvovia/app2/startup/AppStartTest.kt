/*
 * Robolectric tests that starting the application set in @Config installs a CrashHandler as the
 * default uncaught-exception handler, gives ApiClient a client that adds the bearer token and
 * User-Agent, and on the next start takes any crash report saved in preferences. The first test
 * adds a redirect to the mock server after the app's own interceptors, then drains recorded
 * requests until the config call appears. The second test writes a crash through a handler, calls
 * onCreate again and checks that the saved report is gone.
 */
package com.talvovia.app2.startup

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.api.ApiClient
import app.ui.CrashHandler
import com.talvovia.app2.TalvoViaApp
import com.talvovia.app2.data.Me
import com.talvovia.app2.data.Session
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * With the application class configured, Robolectric runs its onCreate before each test, so
 * start-up work has already happened when a test body begins.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TalvoViaApp::class)
class AppStartTest {
    /**
     * A getter, so each access fetches the application instance Robolectric created for the
     * current test.
     */
    private val app: TalvoViaApp get() = ApplicationProvider.getApplicationContext()

    @Test
    fun startInstallsCrashTrapAndAuthenticatedClient() {
        // No test code installs a handler before this check, so it passes only if start-up
        // replaced the default one.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() is CrashHandler)
        val server = MockWebServer().apply { start() }
        val base = server.url("/")
        // Building from ApiClient.client keeps the app's interceptors and appends the redirect
        // after them, so auth and User-Agent headers are added before the URL is rewritten; only
        // scheme, host and port change, keeping path and query for the check below.
        ApiClient.httpClient = ApiClient.client.newBuilder().addInterceptor(Interceptor { chain ->
            val url = chain.request().url.newBuilder().scheme("http").host(base.host).port(base.port).build()
            chain.proceed(chain.request().newBuilder().url(url).build())
        }).build()
        // The token signed in here is the one expected later as "Bearer tok-1".
        Session.signIn("tok-1", Me(id = 3, username = "bo"))
        // Start-up's own background requests may reach the server too; every call gets a plain ok.
        server.dispatcher = object : Dispatcher() {
            // Every path gets the same reply, so no start-up call fails.
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody("""{"ok":true}""")
        }
        // runBlocking waits for loadConfig, so the config request is recorded before takeRequest
        // starts polling.
        runBlocking { ApiClient.loadConfig() }
        var sent = server.takeRequest(5, TimeUnit.SECONDS)!!
        // Skips start-up requests in arrival order; if config never arrives, takeRequest returns
        // null after 5 s and the !! ends the test.
        while (sent.path != "/api/mobile/v1/config.php?a=config") sent = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("Bearer tok-1", sent.getHeader("Authorization"))
        assertTrue(sent.getHeader("User-Agent")!!.contains("0.44.72"))
        // Start-up's own calls may still hold connections; the server's stop may time out then.
        ApiClient.client.dispatcher.cancelAll()
        // Closing pooled connections together with cancelling calls lets shutdown finish, and
        // runCatching keeps a slow shutdown from failing a test whose checks already passed.
        ApiClient.client.connectionPool.evictAll()
        runCatching { server.shutdown() }
    }

    @Test
    fun nextStartTakesTheSavedCrashForSubmission() {
        // Passes null where StartupCoreTest passes the callback that receives the exception.
        CrashHandler(app, null).uncaughtException(Thread.currentThread(), RuntimeException("died"))
        val prefs = app.getSharedPreferences("qx_crash", Context.MODE_PRIVATE)
        // The saved report holds the exception class and message in the form "RuntimeException:
        // died".
        assertTrue(prefs.getString("pending", null)!!.contains("RuntimeException: died"))
        // Calling onCreate directly stands in for the next start; after it, the "pending" key must
        // be cleared.
        app.onCreate()
        assertNull(prefs.getString("pending", null))
    }
}
