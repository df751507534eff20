/*
 * Signs hana in on a fresh server and composes two lists through AppScreens entry points with
 * currentComposer. One test checks the host-earnings list for its opening text and for the row H3
 * further down, scrolling the screen's only scrollable node to reach it. The other checks the B2B
 * tiers and that the reseller link hands the route "reseller" to the first callback.
 */
package app.ui2

import com.talvovia.app2.MainThreadEffects
import androidx.activity.ComponentActivity
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.api.ApiClient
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

/** The host-earnings and B2B lists drawn through SwitchedCallback's item contents. */
@RunWith(RobolectricTestRunner::class)
class EarningsRowsTest {
    private val compose = createAndroidComposeRule<ComponentActivity>(MainThreadEffects())

    private val server = LocalBackendRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(HostActivityRule()).around(server).around(compose)

    @Before
    fun start() {
        // runBlocking returns the registration result, which then signs hana in, so she is the
        // user for both tests.
        runBlocking { ApiClient.register("hana", "hana@mail.example", "pw", null, "2000-01-01", null).getOrThrow() }
            .also { Session.signIn(it.token!!, it.user!!) }
    }

    /**
     * Allows 30 s and matches the text exactly.
     */
    private fun await(text: String) = compose.waitUntil(30_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun hostEarningsListTheSlabsAndSwitchTrack() {
        compose.setContent { AppScreens.AgencyScreen({}, currentComposer, 0) }
        await("Below the first slab")
        compose.onNodeWithText("Apply as a host to earn a salary").assertExists()
        // onNode(hasScrollAction()) needs exactly one scrollable node. performScrollToNode scrolls
        // it until a node with the text "H3" exists and fails if none is reached.
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("H3"))
        compose.onNodeWithText("H3").assertExists()
    }

    @Test
    fun b2bListsTheTiersAndOpensTheResellerCentre() {
        var opened: Any? = null
        // The first callback stores the route it receives, and opened stays null unless a row
        // passes one.
        compose.setContent { AppScreens.showResellerList({ opened = it }, {}, currentComposer, 0) }
        await("Silver")
        // Each tier's chip: its QP against retail (RetailMultiplierText), e.g. "1.2× retail".
        assertTrue(compose.onAllNodesWithText("× retail", substring = true).fetchSemanticsNodes().isNotEmpty())
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Reseller centre ›"))
        compose.onNodeWithText("Reseller centre ›").performClick()
        // Pressing the link must pass "reseller" to that callback and nothing else.
        assertEquals("reseller", opened)
    }
}
