/*
 * Checks reply quoting in a DM thread seen by bob. setUp has bob ask ann a question, ann answer
 * with that message's id as the quoted one, and bob signed in last, so the thread shows ann's
 * answer over a quote of bob's own message. One test looks for the "You" label and swipes the
 * answer into the reply bar. The other also types and sends through the keyboard action, then
 * reads the thread back from the API.
 */
package com.talvovia.app2

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.swipeRight
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import app.api.ApiClient
import com.talvovia.app2.data.Session
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The DM thread (route "chat/{uid}") draws its messages through WardrobeListBuilder -> MessageItemContent: ann's
 * reply quotes bob's own message, so bob reads "You" over the quote (ReplyPreview gets the viewer's id); the
 * swipe on ann's message (SwipeToReply's onReply) puts it over the field (ReplyBar).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TalvoViaApp::class)
class DmReplyTest {
    private val app = createAndroidComposeRule<MainActivity>(MainThreadEffects())
    private var ann = 0

    private val setUp = BackendBeforeStart {
        val b = ApiClient.register("bob", "bob@mail.example", "secret12", null, "2000-01-01", null).getOrThrow()
        val a = ApiClient.register("ann", "ann@mail.example", "secret12", null, "2000-01-01", null).getOrThrow()
        ann = a.user!!.id
        Session.signIn(b.token!!, b.user!!)
        // msg_id of bob's message becomes the reply target of ann's answer below.
        val asked = ApiClient.sendDm(0, ann, "dinner at eight?", null).getOrThrow().msg_id
        Session.signIn(a.token!!, a.user!!)
        ApiClient.sendDm(0, b.user!!.id, "see you there", asked).getOrThrow()
        Session.signIn(b.token!!, b.user!!)
    }

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(setUp).around(app)

    @Test
    fun aReplyToMyMessageQuotesItAsYou() {
        app.waitUntil(20_000) { app.activity.navigator != null }
        app.runOnUiThread { app.activity.navigator!!.navigate("chat/$ann") }
        app.waitUntil(20_000) { app.onAllNodesWithText("see you there").fetchSemanticsNodes().isNotEmpty() }
        app.waitUntil(20_000) { app.onAllNodesWithText("You").fetchSemanticsNodes().isNotEmpty() }
        // Drags from the node's left edge 400 px to the right over 400 ms; a "Cancel reply" button
        // is the sign that the reply bar opened.
        app.onNodeWithText("see you there", useUnmergedTree = true).performTouchInput { swipeRight(left, left + 400f, 400) }
        app.waitUntil(20_000) { app.onAllNodesWithContentDescription("Cancel reply").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun theKeyboardsSendKeepsTheQuote() {
        app.waitUntil(20_000) { app.activity.navigator != null }
        app.runOnUiThread { app.activity.navigator!!.navigate("chat/$ann") }
        app.waitUntil(20_000) { app.onAllNodesWithText("see you there").fetchSemanticsNodes().isNotEmpty() }
        app.onNodeWithText("see you there", useUnmergedTree = true).performTouchInput { swipeRight(left, left + 400f, 400) }
        app.waitUntil(20_000) { app.onAllNodesWithContentDescription("Cancel reply").fetchSemanticsNodes().isNotEmpty() }
        app.onNode(hasSetTextAction()).performTextInput("great")
        // performImeAction goes through the field's keyboard action rather than a send button,
        // which is the path this test covers.
        app.onNode(hasSetTextAction()).performImeAction()
        // Waiting for the bar to go keeps the API read below from running before the send.
        app.waitUntil(20_000) { app.onAllNodesWithContentDescription("Cancel reply").fetchSemanticsNodes().isEmpty() }
        // The session is still bob's, so this reads his thread with ann; last picks the newest
        // message with this body, and the check only asks that it carries some reply id.
        val sent = runBlocking { ApiClient.getThread(ann).getOrThrow().messages.last { it.body == "great" } }
        assertNotNull(sent.reply_to_id)
    }
}
