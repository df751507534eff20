/*
 * Sets up three accounts on a fresh LocalBackendRule server: kim hosts a room, ann reports kim
 * from it, and the admin account then views the info screen. Session holds one user at a time, so
 * the test signs each account in before its own requests and ends with admin before composing. The
 * admin's Warn is checked three ways: a result message, the pending list emptying, and the single
 * stored report being set to approved.
 */
package app.ui2

import com.talvovia.app2.MainThreadEffects
import androidx.activity.ComponentActivity
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.api.ApiClient
import com.talvovia.app2.data.Session
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A listener reports the host of a room; the admin centre lists the report and its Warn runs
 * ModReportActionHandler (MatViewInflater: admin.php?a=report_decide), then the pending list reloads empty.
 */
@RunWith(RobolectricTestRunner::class)
class AdminReportDecisionTest {
    private val compose = createAndroidComposeRule<ComponentActivity>(MainThreadEffects())
    private val server = LocalBackendRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(HostActivityRule()).around(server).around(compose)

    /**
     * Polls for up to 20 s for a node that contains the text anywhere in it, since substring =
     * true.
     */
    private fun await(text: String) =
        compose.waitUntil(20_000) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun aWarnClosesTheReportsOnThatUser() {
        // The admin account is registered here but not signed in until after the report exists.
        val admin = runBlocking { ApiClient.register("admin", "admin@mail.example", "pw", null, "2000-01-01", null).getOrThrow() }
        runBlocking {
            val kim = ApiClient.register("kim", "kim@mail.example", "pw", null, "2000-01-01", null).getOrThrow()
            Session.signIn(kim.token!!, kim.user!!)
            // The room is created under kim's session, so kim is the host who gets reported.
            val roomId = ApiClient.createRoom(mapOf("name" to "Late show", "kind" to "audio")).getOrThrow().id
            val ann = ApiClient.register("ann", "ann@mail.example", "pw", null, "2000-01-01", null).getOrThrow()
            Session.signIn(ann.token!!, ann.user!!)
            // The report goes through getRoomChat with "report" and names kim as a user by id,
            // with a reason and a note. It runs as ann because she was signed in just before.
            ApiClient.getRoomChat("report", roomId, "ref_type" to "user", "ref_id" to kim.user!!.id, "reason" to "spam", "note" to "Spam or scam").getOrThrow()
        }
        Session.signIn(admin.token!!, admin.user!!)
        compose.setContent { InfoScreens.InfoScreen({}, currentComposer, 0) }
        await("@kim")
        compose.onNodeWithText("Warn").performScrollTo().performClick()
        await("1 report(s) closed: warn")
        await("Nothing reported.")
        // single() fails unless the store holds exactly one report. The status value is turned to
        // text and its quote marks are trimmed before it is compared with "approved".
        assertEquals("approved", server.backend.store.table("reports").single()["status"].toString().trim('"'))
    }
}
