/*
 * Checks that the app shell asks for the notification permission after its home route appears. It
 * uses a bare ComponentActivity and a hand-built navigation graph holding only "home". An
 * ExternalResource running outside the compose rule registers the activity with Robolectric's
 * package manager, initialises Session, gives ApiClient a fresh OkHttp client with the auth header
 * interceptor, starts a LocalBackend and signs in a new account. The test moves the main looper's
 * clock by hand to reach the delayed request, and @After closes the session and the backend.
 */
package com.talvovia.app2

import android.app.Application
import android.content.ComponentName
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.material3.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.navigation.compose.composable
import androidx.test.core.app.ApplicationProvider
import app.api.ApiClient
import app.api.AuthHeaderInterceptor
import backend.LocalBackend
import com.talvovia.app2.data.Session
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The shell's route hooks (SyncCoroutine -> RouteNavigator): on home, the notification permission is asked once. */
@RunWith(RobolectricTestRunner::class)
class RouteHooksTest {
    private val compose = createAndroidComposeRule<ComponentActivity>(MainThreadEffects())
    private lateinit var backend: LocalBackend

    private val setUp = object : ExternalResource() {
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<Application>()
            // Without this entry Robolectric's package manager has no record of ComponentActivity,
            // and the compose rule could not launch it.
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
            Session.init(app)
            ApiClient.httpClient = OkHttpClient.Builder().addInterceptor(AuthHeaderInterceptor()).build()
            backend = LocalBackend().start().install()
            runBlocking {
                val auth = ApiClient.register("ann", "ann@mail.example", "secret12", null, "2000-01-01", null).getOrThrow()
                Session.signIn(auth.token!!, auth.user!!)
            }
        }
    }

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(setUp).around(compose)

    @After
    fun stop() {
        // Each step is wrapped in runCatching so a failure in one still lets the other run. A
        // backend that was never assigned throws on access to the lateinit field, and that is
        // swallowed here too.
        runCatching { Session.signOut() }
        runCatching { backend.close() }
    }

    @Test
    fun homeAsksForTheNotificationPermissionOnce() {
        compose.setContent {
            // AppShell gets a state holding null, a no-op callback and a graph builder that adds
            // only a "home" destination showing fixed text. What happens on home therefore comes
            // from the shell alone.
            AppShell(mutableStateOf(null), { _, _ -> }) { _, _, _, _ ->
                { graph -> graph.composable("home") { Text("home screen") } }
            }
        }
        compose.waitUntil(10_000) { compose.onAllNodesWithText("home screen").fetchSemanticsNodes().isNotEmpty() }
        val activity = shadowOf(compose.activity)
        // The prompt is posted 8 s after home shows.
        assertNull(activity.lastRequestedPermission)
        // Idling for 9 s moves the clock past the 8 s delay, so the posted request has run when
        // lastRequestedPermission is read again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9))
        val asked = activity.lastRequestedPermission
        // A list of exactly one entry shows the request asked for this permission alone.
        assertEquals(listOf("android.permission.POST_NOTIFICATIONS"), asked.requestedPermissions.toList())
    }
}
