/*
 * A Robolectric Compose test of the apply screen's country field. The rule chain sets up the host
 * activity, then a local backend, then the compose rule; before the test a user is registered
 * against that backend and signed in. The test renders the screen for type "host", waits for the
 * detected country's dial code, opens the picker by clicking India, picks United States, and waits
 * for the phone field to show the new code.
 */
package screens

import com.talvovia.app2.MainThreadEffects
import androidx.activity.ComponentActivity
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.api.ApiClient
import app.ui2.HostActivityRule
import app.ui2.LocalBackendRule
import com.talvovia.app2.data.Session
import kotlinx.coroutines.runBlocking
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Route "apply/{type}": the country field (WalletScreens.CountryPicker) lists the server's countries; the pick sets the phone's dial code. */
@RunWith(RobolectricTestRunner::class)
class ApplyCountryTest {
    /**
     * Not a rule on its own; the chain decides its order.
     */
    private val compose = createAndroidComposeRule<ComponentActivity>(MainThreadEffects())

    private val server = LocalBackendRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(HostActivityRule()).around(server).around(compose)

    @Before
    fun signIn() {
        runBlocking {
            // getOrThrow stops the setup if registration fails, so no test runs signed out.
            val ann = ApiClient.register("ann", "ann@mail.example", "pw", null, "2000-01-01", null).getOrThrow()
            Session.signIn(ann.token!!, ann.user!!)
        }
    }

    /**
     * Polls up to 20 s for any node containing the text, because the country list and dial code
     * arrive from the server asynchronously.
     */
    private fun await(text: String) =
        compose.waitUntil(20_000) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun pickingACountrySetsTheDialCode() {
        // The screen is rendered directly for type "host", with a callback that does nothing.
        compose.setContent { applyScreen("host", {}, currentComposer, 0) }
        // The detected country (IN) shows first.
        await("Phone +91")
        // Clicking the detected country opens the list.
        compose.onNodeWithText("India").performClick()
        await("United States")
        compose.onNodeWithText("United States").performClick()
        // After the pick, the phone field shows the United States dial code.
        await("Phone +1")
    }
}
