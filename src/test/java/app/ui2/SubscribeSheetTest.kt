/*
 * Drives the subscription flow against a local backend. Setup registers an admin, ann and bob,
 * then switches the global Session between them so that each API call acts as the right user: ann
 * applies as a creator, the admin approves her, and ann sets a 299 QP monthly price. Bob is then
 * credited 1000 QP directly in the store and left signed in. The test renders ann's profile as
 * bob, opens the sheet and confirms, then checks that the server-side balance fell by exactly one
 * month's price.
 */
package app.ui2

import com.talvovia.app2.MainThreadEffects
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.api.ApiClient
import backend.WalletEndpoints
import com.talvovia.app2.data.AuthResponse
import com.talvovia.app2.data.Session
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A fan subscribes to a creator from the creator's profile (the subscription sheet, premium.php?a=subscribe). */
@RunWith(RobolectricTestRunner::class)
class SubscribeSheetTest {
    private val compose = createAndroidComposeRule<ComponentActivity>(MainThreadEffects())

    private val server = LocalBackendRule()
    /**
     * A getter, so each use reads the rule's backend at that moment rather than when the test
     * object is constructed.
     */
    private val backend get() = server.backend

    /**
     * The outer rule starts first and finishes last, so the backend is running before compose sets
     * content and stays up until compose has torn down.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(HostActivityRule()).around(server).around(compose)

    private lateinit var ann: AuthResponse
    private lateinit var bob: AuthResponse

    @Before
    fun start() {
        runBlocking {
            val admin = ApiClient.register("admin", "admin@mail.example", "pw", null, "2000-01-01", null).getOrThrow()
            ann = ApiClient.register("ann", "ann@mail.example", "pw", null, "2000-01-01", null).getOrThrow()
            bob = ApiClient.register("bob", "bob@mail.example", "pw", null, "2000-01-01", null).getOrThrow()
            // ann becomes a creator and asks 299 QP a month.
            Session.signIn(ann.token!!, ann.user!!)
            ApiClient.applyParams(linkedMapOf("type" to "creator", "name" to "Ann", "phone" to "+9198765")).getOrThrow()
            Session.signIn(admin.token!!, admin.user!!)
            // single() fails unless exactly one pending application exists, so ann's application
            // is the only one the admin can approve.
            val id = ApiClient.fetchApplications("pending").getOrThrow().applications.single().id
            ApiClient.decideApplication(id, "approve", "").getOrThrow()
            Session.signIn(ann.token!!, ann.user!!)
            ApiClient.setPremiumPrices(299, 50).getOrThrow()
        }
        // The credit goes straight into the store rather than through the API, and 1000 - 299 =
        // 701 is the balance the test later asserts.
        WalletEndpoints.account(backend.store, bob.user!!.id).qp = 1000
        Session.signIn(bob.token!!, bob.user!!)
    }

    /**
     * Matches substrings, so a label with more text after the awaited words still counts; it gives
     * up after 10 seconds.
     */
    private fun await(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun subscribingPaysTheMonthFromQp() {
        compose.setContent { ProfileScreen(ann.user!!.id, {}, { _, _ -> }, { _, _ -> }) }
        await("Subscribe · 299 QP / month")
        compose.onNodeWithText("Subscribe · 299 QP / month").performClick()
        // The sheet shows the setup credit grouped as 1,000, which confirms the client loaded
        // bob's wallet before he pays.
        await("You have 1,000 QP")
        compose.onNodeWithText("Subscribe · 299 QP").performClick()
        // The sheet closes and the profile's button shows the creator's state the server now holds.
        await("Subscribed")
        // Reads the server store, not the UI: 1000 minus the 299 monthly price leaves 701.
        assertEquals(701L, WalletEndpoints.account(backend.store, bob.user!!.id).qp)
    }
}
