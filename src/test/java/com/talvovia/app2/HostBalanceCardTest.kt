package com.talvovia.app2

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.onAllNodesWithText
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import app.api.ApiClient
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import com.talvovia.app2.data.Session
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Route "host" for an approved host in Bob's agency: the balance card (BalanceCardContent) shows the Citrine and cashable balance,
 * and its "Cash out" (NavClickAction kind 1) opens route "cashout".
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TalvoViaApp::class)
class HostBalanceCardTest {
    private val app = createAndroidComposeRule<MainActivity>(MainThreadEffects())

    private val setUp = BackendBeforeStart {
        val admin = ApiClient.register("admin", "admin@mail.example", "secret12", null, "2000-01-01", null).getOrThrow()
        val ann = ApiClient.register("ann", "ann@mail.example", "secret12", null, "2000-01-01", null).getOrThrow()
        Session.signIn(ann.token!!, ann.user!!)
        ApiClient.applyParams(linkedMapOf("type" to "host", "name" to "Ann", "phone" to "+9198765")).getOrThrow()
        Session.signIn(admin.token!!, admin.user!!)
        val id = ApiClient.fetchApplications("pending").getOrThrow().applications.single().id
        ApiClient.decideApplication(id, "approve", "").getOrThrow()
        // Bob's agency invites Ann, and she accepts (social.php?a=agency accept).
        val bob = ApiClient.register("bob", "bob@mail.example", "secret12", null, "2000-01-01", null).getOrThrow()
        Session.signIn(bob.token!!, bob.user!!)
        ApiClient.agency("add", "username" to "ann", "rate" to 10).getOrThrow()
        Session.signIn(ann.token!!, ann.user!!)
        ApiClient.agencyState("accept", "agency_id" to bob.user!!.id).getOrThrow()
    }

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(setUp).around(app)

    @Test
    fun theBalanceCardsCashOutOpensTheCashOutScreen() {
        app.open("host", " Citrine · 0 cashable")
        app.onNodeWithText("Cash out").performClick()
        app.waitUntil(20_000) { app.activity.navigator?.currentDestination?.route == "cashout" }
    }

    /** "Go direct", then DIRECT typed: MessageInputContent's button (SubmitActionLambda 2) leaves Bob's agency. */
    @Test
    fun goingDirectLeavesTheAgency() {
        app.open("host", "bob's agency")
        app.onNodeWithText("Go direct").performClick()
        app.onNodeWithText("Type DIRECT").performTextInput("DIRECT")
        app.onNodeWithText("Go direct").performClick()
        app.waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idle(); setUp.backend.store.table("agency_hosts").isEmpty() }
        // The centre reloads once the request is over: Bob's agency is gone.
        app.waitUntil(20_000) {
            shadowOf(Looper.getMainLooper()).idle()
            app.onAllNodesWithText("You host directly", substring = true).fetchSemanticsNodes().isNotEmpty()
        }
    }

    /** An invite's Accept (AgencyInviteAction 0): once the answer is in, the centre shows the agency and no invite. */
    @Test
    fun anAcceptedInviteShowsTheAgency() {
        val hosts = setUp.backend.store.table("agency_hosts")
        hosts[0] = JsonObject(hosts[0] + ("status" to JsonPrimitive("invited")))
        app.open("host", "invites you")
        app.onNodeWithText("Accept").performClick()
        app.waitFor("Go direct")
        app.onNodeWithText("invites you", substring = true).assertDoesNotExist()
    }
}
