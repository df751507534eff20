/*
 * Registers ann and bob and opens the thread to bob as ann. The test types a message and sends it
 * with the keyboard's action rather than a button. Once the text shows, it signs in as bob and
 * reads the thread with ann from the server, so the message must be stored for both sides of the
 * conversation.
 */
package app.ui2

import com.talvovia.app2.MainThreadEffects
import androidx.activity.ComponentActivity
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performImeAction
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

/** The DM thread's keyboard send action (KeyboardActionHandler2 -> sendDmMessage): the message reaches the peer's thread. */
@RunWith(RobolectricTestRunner::class)
class DmSendTest {
    private val compose = createAndroidComposeRule<ComponentActivity>(MainThreadEffects())

    private val server = LocalBackendRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(HostActivityRule()).around(server).around(compose)

    @Test
    fun theKeyboardSendActionSendsTheMessage() {
        val (ann, bob) = runBlocking {
            ApiClient.register("ann", "ann@mail.example", "pw", null, "2000-01-01", null).getOrThrow() to
                ApiClient.register("bob", "bob@mail.example", "pw", null, "2000-01-01", null).getOrThrow()
        }
        Session.signIn(ann.token!!, ann.user!!)
        compose.setContent { screens.ThreadScreen(bob.user!!.id, {}, {}, {}, currentComposer, 0) }
        // Waits for a node whose text is exactly "Message" before touching the text field.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Message").fetchSemanticsNodes().isNotEmpty() }
        // hasSetTextAction must match exactly one node, the message field, and the IME action
        // below is sent to that same field.
        compose.onNode(hasSetTextAction()).performTextInput("hello bob")
        compose.onNode(hasSetTextAction()).performImeAction()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("hello bob").fetchSemanticsNodes().isNotEmpty() }
        Session.signIn(bob.token!!, bob.user!!)
        // Read as bob, the last message in his thread with ann must carry exactly the body that
        // was typed.
        assertEquals("hello bob", runBlocking { ApiClient.getThread(ann.user!!.id).getOrThrow().messages.last().body })
    }
}
