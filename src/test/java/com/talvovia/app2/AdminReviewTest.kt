/*
 * Two UI tests of the admin applications list. Before the activity starts, the setup registers an
 * admin and "ann", files a host application while signed in as ann, then signs in as the admin.
 * One test rejects with a note and reads the stored row from the local backend's applications
 * table. The other rejects without a note and finds the application again under the Rejected
 * filter.
 */
package com.talvovia.app2

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import app.api.ApiClient
import com.talvovia.app2.data.Session
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Route "admin": the applications list is ReviewItemContent kind 1; Reject with the card's note runs
 * ReviewActionHandler (AdSubmitCoroutine kind 0: admin.php?a=application_decide) and the list reloads.
 * The list is the first commit's GateCheck (items keyed by IndexedInvoker over SwitchLambda 22), drawing the
 * list reloadAdminData put in its holder for the chosen status.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TalvoViaApp::class)
class AdminReviewTest {
    private val app = createAndroidComposeRule<MainActivity>(MainThreadEffects())

    private val setUp = BackendBeforeStart {
        val admin = ApiClient.register("admin", "admin@mail.example", "secret12", null, "2000-01-01", null).getOrThrow()
        val ann = ApiClient.register("ann", "ann@mail.example", "secret12", null, "2000-01-01", null).getOrThrow()
        Session.signIn(ann.token!!, ann.user!!)
        // This is sent while ann is signed in, so the application is hers; the session switches to
        // the admin only afterward.
        ApiClient.applyParams(linkedMapOf<String, Any?>("type" to "host", "name" to "Ann Host", "phone" to "+9198765")).getOrThrow()
        Session.signIn(admin.token!!, admin.user!!)
    }

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(setUp).around(app)

    @Test
    fun anApplicationIsRejectedWithItsNote() {
        app.open("admin", "Applications")
        // Selects the Applications list, then waits for ann's row, labelled with her username and
        // the type she applied for.
        app.onNodeWithText("Applications").performClick()
        app.waitFor("@ann · host")
        // The note field is found by its text "Note" and scrolled into view before typing.
        app.onNode(hasSetTextAction() and hasText("Note")).performScrollTo().performTextInput("No phone answer")
        app.onNodeWithText("Reject").performScrollTo().performClick()
        // The empty-list text shows the list reloaded without the rejected application.
        app.waitFor("No applications.")
        val row = setUp.backend.store.table("applications").single()
        // Stored values are JSON elements whose toString keeps the quotes, hence the trim.
        assertEquals("rejected", row["status"].toString().trim('"'))
        assertEquals("No phone answer", row["note"].toString().trim('"'))
    }

    @Test
    fun aRejectedApplicationIsListedUnderRejected() {
        app.open("admin", "Applications")
        app.onNodeWithText("Applications").performClick()
        app.waitFor("@ann · host")
        // Here the application is rejected with the note left empty.
        app.onNodeWithText("Reject").performScrollTo().performClick()
        app.waitFor("No applications.")
        app.onNodeWithText("Rejected").performClick()
        // Ann's row shows again once the list is filtered to rejected applications.
        app.waitFor("@ann · host")
    }
}
