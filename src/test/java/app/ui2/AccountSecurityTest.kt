/*
 * Signs up ann against a LocalBackendRule server and drives the settings screen through two-factor
 * set-up. The test reads the offered secret straight from the server's store through Totp, waits
 * for that same secret to appear on screen, and enters the code Totp derives from it, so the
 * screen and the store must agree on one secret. After Turn on, the store must show two-factor
 * enabled before Done returns to a page offering Turn off.
 */
package app.ui2

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.api.ApiClient
import app.screens.SecondaryScreen
import backend.Totp
import com.talvovia.app2.data.Session
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Settings -> "Account & security" (ForgotFlowKt's showAccountScreen): two-factor set-up takes the
 * secret from social.php?a=settings (totp_setup), turns on with an authenticator code and shows the
 * recovery codes (showSessionsSection).
 */
@RunWith(RobolectricTestRunner::class)
class AccountSecurityTest {
    private val compose = createAndroidComposeRule<ComponentActivity>()

    private val server = LocalBackendRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(HostActivityRule()).around(server).around(compose)

    @Before
    fun start() {
        runBlocking {
            val ann = ApiClient.register("ann", "ann@mail.example", "pw", null, "2000-01-01", null).getOrThrow()
            Session.signIn(ann.token!!, ann.user!!)
        }
    }

    /**
     * Polls for up to 10 s for any node whose text equals the given text exactly.
     */
    private fun waitForText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun twoFactorSetUpTurnsItOnAndShowsTheRecoveryCodes() {
        compose.setContent { SecondaryScreen({}, {}, {}, {}) }
        compose.onNodeWithText("Account & security").performClick()
        waitForText("Set up")
        compose.onNodeWithText("Set up").performClick()
        val id = Session.me.value!!.id
        val store = server.backend.store
        // Totp.offered is null until the server has made a secret, which keeps the condition
        // false. Afterwards the wait ends once that secret is drawn as text.
        compose.waitUntil(10_000) { Totp.offered(store, id)?.let { compose.onAllNodesWithText(it).fetchSemanticsNodes().isNotEmpty() } == true }
        // hasSetTextAction must match exactly one node here, the code field. The code is computed
        // from the same secret at this moment.
        compose.onNode(hasSetTextAction()).performTextInput(Totp.code(Totp.offered(store, id)!!))
        compose.onNodeWithText("Turn on").performClick()
        waitForText("Save your recovery codes")
        assertTrue(Totp.enabled(store, id))
        compose.onNodeWithText("Done").performClick()
        // "Turn off" appearing shows that the section now reflects the enabled state.
        waitForText("Turn off")
    }
}
