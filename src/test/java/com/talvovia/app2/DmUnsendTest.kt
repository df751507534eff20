/*
 * Checks that unsending removes a message from both the screen and the store. setUp has ann send
 * bob one message and leaves ann signed in, so the app runs as the sender. The test opens bob's
 * chat, long-presses her message and taps the Unsend entry.
 */
package com.talvovia.app2

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import app.api.ApiClient
import com.talvovia.app2.data.Session
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The DM thread's long-press menu content (MessageBubbleContent, route "chat/{uid}" from MainActivity) offers
 * Unsend on my own message: PermissionActionTask kind 3 launches DmMessageJob 28 (social.php?a=dm_unsend), and
 * the message leaves the thread and the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TalvoViaApp::class)
class DmUnsendTest {
    private val app = createAndroidComposeRule<MainActivity>(MainThreadEffects())
    private var bob = 0

    private val setUp = BackendBeforeStart {
        val b = ApiClient.register("bob", "bob@mail.example", "secret12", null, "2000-01-01", null).getOrThrow()
        val a = ApiClient.register("ann", "ann@mail.example", "secret12", null, "2000-01-01", null).getOrThrow()
        bob = b.user!!.id
        Session.signIn(a.token!!, a.user!!)
        // ann stays signed in after this, so the message in the thread is the viewer's own, which
        // is the case where Unsend is offered.
        ApiClient.sendDm(0, bob, "wrong chat, sorry", null).getOrThrow()
    }
    private val backend get() = setUp.backend

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(setUp).around(app)

    @Test
    fun unsendTakesMyMessageBack() {
        app.waitUntil(20_000) { app.activity.navigator != null }
        app.runOnUiThread { app.activity.navigator!!.navigate("chat/$bob") }
        app.waitUntil(20_000) { app.onAllNodesWithText("wrong chat, sorry").fetchSemanticsNodes().isNotEmpty() }
        app.onNodeWithText("wrong chat, sorry", useUnmergedTree = true).performTouchInput { longClick() }
        // The menu entry's full label, middle dot included, must match exactly.
        val unsend = "Unsend \u00b7 disappears for both of you"
        app.waitUntil(20_000) { app.onAllNodesWithText(unsend).fetchSemanticsNodes().isNotEmpty() }
        app.onNodeWithText(unsend).performClick()
        app.waitUntil(20_000) {
            // Both the menu entry and the message text must be gone, so the wait ends only after
            // the menu closes and the thread drops the message.
            app.onAllNodesWithText(unsend).fetchSemanticsNodes().isEmpty() &&
                app.onAllNodesWithText("wrong chat, sorry").fetchSemanticsNodes().isEmpty()
        }
        // The thread held only this message, so an empty so_dms table means the server deleted the
        // row.
        assertTrue(backend.store.table("so_dms").isEmpty())
    }
}
