/*
 * Tests AppShell alone on a plain ComponentActivity, with a small graph of two text screens. The
 * user signs in through the gate, the pending deep link to the wallet page is opened and cleared,
 * and the bottom bar shows only on the tab screen. The setup builds the HTTP client with the auth
 * header interceptor, starts a LocalBackend and registers "ann" before the rule launches the
 * activity. The backend is closed after each test.
 */
package com.talvovia.app2

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.material3.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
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
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppShellTest {
    private val compose = createAndroidComposeRule<ComponentActivity>(MainThreadEffects())
    private lateinit var backend: LocalBackend

    // Signed out, with "ann" known to the local backend; the compose rule's activity is registered.
    private val setUp = object : ExternalResource() {
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<Application>()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
            Session.init(app)
            ApiClient.httpClient = OkHttpClient.Builder().addInterceptor(AuthHeaderInterceptor()).build()
            // Kept in a field so stop() can close it.
            backend = LocalBackend().start().install()
            runBlocking { ApiClient.register("ann", "ann@mail.example", "secret12", null, "2000-01-01", null).getOrThrow() }
            Session.signOut()
        }
    }

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(setUp).around(compose)

    @After
    fun stop() {
        // runCatching keeps a failed close, or a lateinit backend never set because setup failed,
        // from hiding the test's own result.
        runCatching { backend.close() }
    }

    @Test
    fun signInThroughTheGateOpensHomeWithTheBottomBar() {
        // Held in state so the test can see AppShell set it to null once the link is opened.
        val deepLink = mutableStateOf<String?>("/pages/wallet.php")
        compose.setContent {
            // The last lambda returns a graph builder that registers only "home" and "wallet", so
            // the shell runs without the app's real screens.
            AppShell(deepLink, { _, _ -> }) { _, _, _, _ ->
                { graph ->
                    graph.composable("home") { Text("home screen") }
                    graph.composable("wallet") { Text("wallet screen") }
                }
            }
        }
        compose.onNodeWithText("Username or email").performTextInput("ann")
        compose.onNodeWithText("Password").performTextInput("secret12")
        // The first "Sign in" is the mode tab, the second the submit button.
        compose.onAllNodesWithText("Sign in")[1].performClick()
        // Session.me becomes non-null once sign-in completes; the test waits up to 10 seconds.
        compose.waitUntil(10_000) { Session.me.value != null }
        assertEquals("ann", Session.me.value!!.username)
        // The site path waiting in pendingDeepLink is opened once the graph is up, then cleared.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("wallet screen").fetchSemanticsNodes().isNotEmpty() }
        assertEquals(null, deepLink.value)
        // The bar shows on the tab screens only: not on "wallet", again on "home" after back.
        assertEquals(0, compose.onAllNodesWithText("Home").fetchSemanticsNodes().size)
        // Back pops the wallet screen that the deep link pushed above home.
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        compose.onNodeWithText("home screen").assertIsDisplayed()
        compose.onNodeWithText("Home").assertIsDisplayed()
        compose.onNodeWithText("Messages").assertIsDisplayed()
        compose.onNodeWithText("Me").assertIsDisplayed()
    }
}
