/*
 * Checks sign-in on an account with two-factor turned on, with AuthGate hosted by a bare
 * ComponentActivity. @Before enables the authenticator over the API and keeps the secret, so the
 * test can compute valid codes with Totp. A wrong code must leave Session.me null. Going back to
 * the form and signing in again must ask for a fresh code, and a correct code then signs in "ann".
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
import backend.Totp
import com.talvovia.app2.data.Session
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Sign-in on an account with two-factor on: the password earns a challenge, the authenticator code the session. */
@RunWith(RobolectricTestRunner::class)
class TwoStepSignInTest {
    private val compose = createAndroidComposeRule<ComponentActivity>(MainThreadEffects())

    private val server = LocalBackendRule()
    /**
     * This is read through the rule each time it is used, not stored when the test is built.
     */
    private val backend get() = server.backend
    private lateinit var secret: String

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(HostActivityRule()).around(server).around(compose)

    @Before
    fun start() {
        // The API calls finish here, before any content is set, so the account already requires a
        // code when the form is used.
        runBlocking {
            val joined = ApiClient.register("ann", "ann@mail.example", "secret12", null, "2000-01-01", null).getOrThrow()
            Session.signIn(joined.token!!, joined.user!!)
            secret = ApiClient.totpSetup().getOrThrow().secret!!
            // Enabling the authenticator needs a current code from the same secret, which proves
            // the pairing to the server.
            ApiClient.totpEnable(secret, Totp.code(secret)).getOrThrow()
        }
        // Only the local session is cleared; two-factor stays on for the account.
        Session.signOut()
    }

    private fun await(text: String) =
        compose.waitUntil(20_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun thePasswordThenTheAuthenticatorCodeSignIn() {
        compose.setContent { AuthGate() }
        compose.onNodeWithText("Username or email").performTextInput("ann")
        compose.onNodeWithText("Password").performTextInput("secret12")
        // The first "Sign in" is the mode tab, the second the submit button.
        compose.onAllNodesWithText("Sign in")[1].performClick()
        // The field's label is the sign-in holder's slot (SlotContent 0).
        await("Authenticator code")
        assertNull(Session.me.value)
        // Typing "000000" is a wrong code unless it happens to be the current one; in that case
        // "111111" is typed instead.
        compose.onNode(hasSetTextAction() and hasText("Authenticator code")).performTextInput("000000".takeIf { it != Totp.code(secret) } ?: "111111")
        compose.onNodeWithText("Verify").performClick()
        await("That code is not right")
        assertNull(Session.me.value)
        // "Back to sign in" (the holder's other slot) returns to the form; signing in again asks anew.
        compose.onNodeWithText("Back to sign in").performClick()
        await("Forgot password?")
        // Nothing is retyped, so this relies on the form keeping the username and password.
        compose.onAllNodesWithText("Sign in")[1].performClick()
        await("Authenticator code")
        compose.onNode(hasSetTextAction() and hasText("Authenticator code")).performTextInput(Totp.code(secret))
        compose.onNodeWithText("Verify").performClick()
        compose.waitUntil(20_000) { Session.me.value != null }
        assertEquals("ann", Session.me.value!!.username)
    }
}
