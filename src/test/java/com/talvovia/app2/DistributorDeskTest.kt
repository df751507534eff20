/*
 * Runs the distributor page against a local backend where kim holds an approved distributor
 * application for IN and has placed one stock order of 2,000 QP. The setUp rule fills the store
 * and signs kim in before the activity starts. Each test then drives the page: one reads the order
 * row, and two type a username into the appoint field and check either the store or the message
 * left on screen.
 */
package com.talvovia.app2

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import app.api.ApiClient
import com.talvovia.app2.data.Session
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The distributor page (route "subkyc") from MainActivity: a country distributor's desk (biz.php?a=distributor) lists
 * its stock order through DistributorCardContent, and its empty lists say "Nothing yet.".
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TalvoViaApp::class)
class DistributorDeskTest {
    private val app = createAndroidComposeRule<MainActivity>(MainThreadEffects())

    /**
     * The explicit type lets the lambda name setUp inside its own initializer; the body can only
     * read setUp.backend because it runs after the field is assigned.
     */
    private val setUp: BackendBeforeStart = BackendBeforeStart {
        ApiClient.register("lee", "lee@mail.example", "secret12", null, "2000-01-01", null).getOrThrow()
        val kim = ApiClient.register("kim", "kim@mail.example", "secret12", null, "2000-01-01", null).getOrThrow()
        // Writing the row straight into the applications table skips the apply-and-approve flow;
        // kim's id ties the row to the user signed in below.
        setUp.backend.store.table("applications") += buildJsonObject {
            put("id", setUp.backend.store.nextId()); put("user_id", kim.user!!.id); put("username", "kim"); put("name", "Kim")
            put("type", "distributor"); put("status", "approved"); put("place", "IN")
        }
        Session.signIn(kim.token!!, kim.user!!)
        // The desk's own stock order with the company (the reseller desk's "order").
        ApiClient.getReseller("order", "qp" to "2000").getOrThrow()
    }

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(setUp).around(app)

    @Test
    fun theDeskListsItsStockOrder() {
        app.open("subkyc", "Stock orders")
        app.waitFor("2,000 QP · 1700.00")
        app.waitFor("Pending")
        // Exactly two "Nothing yet." nodes are expected, so adding or removing an empty list on
        // this page changes the count.
        assertEquals(2, app.onAllNodesWithText("Nothing yet.").fetchSemanticsNodes().size)
    }

    @Test
    fun theDeskAppointsASubDistributor() {
        // The appoint card (ResellerCardContent case 0; Appoint = FpsPolicyCallback case 2): a country desk appoints @lee.
        app.open("subkyc", "Stock orders")
        app.onNode(hasSetTextAction()).performScrollTo().performTextInput("lee")
        app.onNodeWithText("Appoint").performScrollTo().performClick()
        app.waitFor("@lee appointed")
        // single() fails unless exactly one application row names lee; toString() keeps a JSON
        // string's quotes, hence the trim here and the quoted value expected below.
        val lee = setUp.backend.store.table("applications").single { it["username"].toString().trim('"') == "lee" }
        assertEquals("\"sub_distributor\"", lee["type"].toString())
    }

    @Test
    fun aRefusedAppointmentKeepsTheDesk() {
        app.open("subkyc", "Stock orders")
        app.onNode(hasSetTextAction()).performScrollTo().performTextInput("nobody")
        app.onNodeWithText("Appoint").performScrollTo().performClick()
        app.waitFor("No user nobody")
        app.onNodeWithText("Stock orders").assertExists()
        app.onNodeWithText("Appoint").assertExists()
    }
}
