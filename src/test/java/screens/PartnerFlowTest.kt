/*
 * Drives the partner application flows on Robolectric against a local backend: a user applies, an
 * admin decides, and the outcome changes what the user's screens show. The @Before only registers
 * an admin and ann, so each test picks who is signed in with Session.signIn before or between
 * screens. The first test swaps screens inside one composition through an int state; the others
 * prepare data through ApiClient or read the backend store and check a single screen.
 */
package screens

import com.talvovia.app2.MainThreadEffects
import androidx.activity.ComponentActivity
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import app.api.ApiClient
import app.ui2.HostActivityRule
import app.ui2.LocalBackendRule
import app.ui2.InfoScreens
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

@RunWith(RobolectricTestRunner::class)
class PartnerFlowTest {
    private val compose = createAndroidComposeRule<ComponentActivity>(MainThreadEffects())

    private val server = LocalBackendRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(HostActivityRule()).around(server).around(compose)

    private lateinit var ann: AuthResponse
    private lateinit var admin: AuthResponse

    @Before
    fun start() {
        runBlocking {
            admin = ApiClient.register("admin", "admin@mail.example", "pw", null, "2000-01-01", null).getOrThrow()
            ann = ApiClient.register("ann", "ann@mail.example", "pw", null, "2000-01-01", null).getOrThrow()
        }
    }

    private fun await(text: String) =
        compose.waitUntil(20_000) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun hostApplicationApprovedByAdminMakesAHost() {
        // Changing this state recomposes into the next screen: 0 is the application form, 1 the
        // info screen where the admin reviews, any other value the host section.
        val screen = mutableIntStateOf(0)
        Session.signIn(ann.token!!, ann.user!!)
        compose.setContent {
            when (screen.intValue) {
                0 -> applyScreen("host", {}, currentComposer, 0)
                1 -> InfoScreens.InfoScreen({}, currentComposer, 0)
                else -> hostSection({}, {}, currentComposer, 0)
            }
        }
        await("Apply as")
        compose.onNode(hasSetTextAction() and hasText("Full name")).performTextInput("Ann Host")
        // Only digits are typed; the admin later sees +9198765, so a +91 prefix is added after
        // entry.
        compose.onNode(hasSetTextAction() and hasText("Phone", substring = true)).performTextInput("98765")
        compose.onNodeWithText("Send application").performScrollTo().performClick()
        await("We review within 48 hours")

        // The session changes before the screen index does, so the info screen loads its data as
        // the admin.
        Session.signIn(admin.token!!, admin.user!!)
        screen.intValue = 1
        await("Applications")
        compose.onNodeWithText("Applications").performClick()
        await("@ann · host")
        compose.onNodeWithText("phone: +9198765").assertExists()
        compose.onNodeWithText("Approve").performScrollTo().performClick()
        await("approved")

        Session.signIn(ann.token!!, ann.user!!)
        screen.intValue = 2
        await("Cash out")
        // With ann signed in again, the host section shows Cash out and no not-a-host notice,
        // which only the approval above can have brought about.
        compose.onNodeWithText("You are not a host yet.").assertDoesNotExist()
    }

    // A distributorship: the open countries, and the budgets in lakhs with about as much in dollars (PriceLabel).
    @Test
    fun aDistributorApplicationCarriesItsBudget() {
        Session.signIn(ann.token!!, ann.user!!)
        compose.setContent { applyScreen("distributor", {}, currentComposer, 0) }
        await("Budget")
        compose.onNodeWithText("India").performClick()
        compose.onNodeWithText("United States").performClick()
        await("\u2248 $5,555.56")
        compose.onNodeWithText("\u20b95L").performClick()
        compose.onNode(hasSetTextAction() and hasText("Full name")).performTextInput("Ann Cd")
        compose.onNode(hasSetTextAction() and hasText("Phone", substring = true)).performTextInput("55501")
        compose.onNodeWithText("Send application").performScrollTo().performClick()
        await("We review within 48 hours")
        // The saved application is read straight from the backend store; single() also proves
        // exactly one was stored, and its details are checked as serialized text.
        val details = server.backend.store.table("applications").single()["details"].toString()
        assertEquals(true, details.contains("\"cd_budget_inr\":\"500000\""))
        // The chip also wrote the budget's capital line with the chosen country (BudgetInfoUpdater mode 0).
        assertEquals(true, details.contains("500,000 · US"))
    }

    @Test
    fun anApprovedCreatorMayOfferPremium() {
        runBlocking {
            Session.signIn(ann.token!!, ann.user!!)
            // Ann's creator application goes in through the API and the admin approves the one
            // pending application, so the screen opens with ann already approved.
            ApiClient.applyParams(linkedMapOf("type" to "creator", "name" to "Ann", "phone" to "+9198765")).getOrThrow()
            Session.signIn(admin.token!!, admin.user!!)
            val id = ApiClient.fetchApplications("pending").getOrThrow().applications.single().id
            ApiClient.decideApplication(id, "approve", "").getOrThrow()
        }
        Session.signIn(ann.token!!, ann.user!!)
        compose.setContent { SubscriptionScreen({}, currentComposer, 0) }
        await("Monthly subscription")
        compose.onNodeWithText("Premium opens", substring = true).assertDoesNotExist()
        compose.onNodeWithText("299 QP").performScrollTo().assertExists()
        // This call runs as ann, signed in again before the screen, so the server must accept
        // premium prices from her once approved.
        assertEquals("Prices saved", runBlocking { ApiClient.setPremiumPrices(299, 50).getOrThrow().message })
    }
}
