/*
 * Robolectric tests run with the app's application class. The first starts a LocalBackend,
 * registers and signs in a user, launches MainActivity with qx_devtest extras giving the step
 * "finish", a run id and the token, then steps the main looper until the backend's devtest_steps
 * table holds a finished, ok row for that run. The second signs in a real user, begins and ends a
 * test session with another token, and reads the stored session back from preferences.
 */
package com.talvovia.app2.telemetry

import com.talvovia.app2.MainThreadEffects
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.api.ApiClient
import backend.LocalBackend
import com.talvovia.app2.MainActivity
import com.talvovia.app2.TalvoViaApp
import com.talvovia.app2.data.Me
import com.talvovia.app2.data.Session
import java.time.Duration
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The remote dev-test: a qx_devtest intent to MainActivity runs its step and reports it to devtest.php. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TalvoViaApp::class)
class DevTestIntentTest {
    /**
     * An empty compose rule owns no activity; the content comes from the MainActivity that
     * ActivityScenario launches.
     */
    @get:Rule
    val compose = createEmptyComposeRule(MainThreadEffects())

    @Test
    fun aFinishStepFromTheLaunchIntentIsReportedForItsRun() {
        // The backend is started and then installed, in that order.
        val backend = LocalBackend().start().install()
        // getOrThrow ends the test at once if registration against the local backend fails.
        val host = runBlocking { ApiClient.register("zzdt_host", "zzdt@mail.example", "demo1234", null, "2000-01-01", null).getOrThrow() }
        Session.signIn(host.token!!, host.user!!)
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            .putExtra("qx_devtest", "finish").putExtra("qx_devtest_run", "run-1").putExtra("qx_devtest_token", host.token)
        // use closes the scenario even when waitUntil times out.
        ActivityScenario.launch<MainActivity>(intent).use {
            val steps = backend.store.table("devtest_steps")
            compose.waitUntil(20_000) {
                // Each poll advances the main looper by 100 ms, so posted and delayed work runs
                // while waitUntil polls for up to 20 s.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                // The table is read under its own lock; fields are JSON primitives, so the
                // compared values are their string contents, with ok stored as "1".
                synchronized(steps) { steps.any { it["run"]?.jsonPrimitive?.content == "run-1" && it["step"]?.jsonPrimitive?.content == "finished" && it["ok"]?.jsonPrimitive?.content == "1" } }
            }
        }
    }

    @Test
    fun theEndOfATestSessionStoresTheRealProfileAgain() {
        val app = ApplicationProvider.getApplicationContext<TalvoViaApp>()
        Session.signIn("real-token", Me(id = 7, username = "ann"))
        // The test session starts after the real sign-in and ends before the read, so the stored
        // profile must be ann's again.
        Session.testBegin("test-token")
        Session.testEnd()
        // Read back from storage, as the next start reads it.
        val stored = app.getSharedPreferences("qx_session", android.content.Context.MODE_PRIVATE).getString("me", null)
        // The stored text is part of the failure message, and orEmpty makes a missing value fail
        // the check instead of throwing.
        assertTrue("stored me=$stored", stored.orEmpty().contains("\"username\":\"ann\""))
    }
}
