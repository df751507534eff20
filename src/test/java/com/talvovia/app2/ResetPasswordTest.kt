/*
 * Drives the sign-in gate's password reset end to end against a local backend. An account is
 * registered and then signed out, a reset code is requested from the gate and read straight from
 * the backend's store, and a new password is set. The test then checks that only the new password
 * still logs in. The rule chain puts the host activity rule outermost, the backend next and the
 * compose rule innermost, so the backend is already running when content is set.
 */
package com.talvovia.app2

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.api.ApiClient
import app.ui2.HostActivityRule
import app.ui2.LocalBackendRule
import backend.AuthEndpoints
import com.talvovia.app2.data.Session
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** "Forgot password?" on the sign-in gate: a mailed code, then a new password that signs the device in. */
@RunWith(RobolectricTestRunner::class)
class ResetPasswordTest {
    private val compose = createAndroidComposeRule<ComponentActivity>(MainThreadEffects())

    private val server = LocalBackendRule()
    /**
     * A getter rather than a stored value, so server.backend is read on each use and not captured
     * when the test instance is built, before any rule has run.
     */
    private val backend get() = server.backend

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(HostActivityRule()).around(server).around(compose)

    @Before
    fun start() {
        runBlocking { ApiClient.register("ann", "ann@mail.example", "secret12", null, "2000-01-01", null).getOrThrow() }
        // Signing out leaves no session held when the gate is composed, so the test starts from
        // the gate's signed-out screens.
        Session.signOut()
    }

    private fun await(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun aMailedCodeLetsTheUserChooseANewPassword() {
        // AuthGate is set as content on a plain ComponentActivity rather than through
        // MainActivity, so the gate is exercised on its own.
        compose.setContent { AuthGate() }
        compose.onNodeWithText("Forgot password?").performClick()
        await("Reset your password")
        compose.onNode(hasSetTextAction() and hasText("E-mail")).performTextInput("ann@mail.example")
        compose.onNodeWithText("Send code").performClick()
        // The wait is on the backend store, not the screen. The code exists only once the send
        // request has reached the server, and reading it earlier would give null and fail the !!
        // below.
        compose.waitUntil(10_000) { AuthEndpoints.mailedCode(backend.store, "ann@mail.example", "reset") != null }
        await("Check your e-mail")
        // The sixth digit sends the code for checking.
        val code = AuthEndpoints.mailedCode(backend.store, "ann@mail.example", "reset")!!
        compose.onNode(hasSetTextAction() and hasText("6-digit code")).performTextInput(code)
        await("Choose a new password")
        compose.onNode(hasSetTextAction() and hasText("New password")).performTextInput("brandnew9")
        compose.onNodeWithText("Save and sign in").performClick()
        // Session.me turns non-null only when the gate signs in, and the username check ties that
        // session to the reset account.
        compose.waitUntil(10_000) { Session.me.value != null }
        assertEquals("ann", Session.me.value!!.username)
        runBlocking {
            // Both logins go straight to the backend. getOrNull()?.token is null whether a login
            // fails or returns no token, so the old password passes the check only by being
            // refused.
            assertTrue(ApiClient.login("ann", "brandnew9").getOrNull()?.token != null)
            assertTrue(ApiClient.login("ann", "secret12").getOrNull()?.token == null)
        }
    }
}
