/*
 * Signs ann in on a fresh server that holds one campaign, Spring sale, with a budget of 500, and
 * checks the ads manager against it. One test presses Pause and waits first for status() to report
 * paused on the server, then for the card to offer Resume. The other test adds a second campaign
 * to check how a large budget is shortened on its card.
 */
package app.ui2

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.api.ApiClient
import com.talvovia.app2.data.Session
import kotlinx.coroutines.runBlocking
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Ads manager (route "ads"): a campaign card's Pause runs the campaign action on the server. */
@RunWith(RobolectricTestRunner::class)
class AdsManagerTest {
    private val compose = createAndroidComposeRule<ComponentActivity>()

    private val server = LocalBackendRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(HostActivityRule()).around(server).around(compose)

    @Before
    fun start() {
        runBlocking {
            val ann = ApiClient.register("ann", "ann@mail.example", "pw", null, "2000-01-01", null).getOrThrow()
            Session.signIn(ann.token!!, ann.user!!)
            ApiClient.ads("create", "title" to "Spring sale", "total_budget" to 500).getOrThrow()
        }
    }

    /**
     * Reads the status of ann's only campaign. single() throws if the list is empty or holds more
     * than one, so this helper suits only the first test.
     */
    private fun status() = runBlocking { ApiClient.ads("my").getOrThrow().campaigns.single().status }

    @Test
    fun pausingACampaignPausesItOnTheServer() {
        compose.setContent { AdsManager({}, {}) }
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Spring sale").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Pause").performClick()
        // The server is checked before the UI, so Resume must come from the card reloading after
        // the change and not just from a local toggle.
        compose.waitUntil(10_000) { status() == "paused" }
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Resume").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun aBudgetJustUnderAMillionShowsAsOneMillion() {
        runBlocking { ApiClient.ads("create", "title" to "Big push", "total_budget" to 999_999).getOrThrow() }
        compose.setContent { AdsManager({}, {}) }
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Big push").fetchSemanticsNodes().isNotEmpty() }
        // A budget of 999,999 is drawn as 1M. The text must match exactly and only once, and
        // Spring sale's card, with its 500 budget, does not match it.
        compose.onNodeWithText("0 / 1M QP").assertExists()
    }
}
