/*
 * Runs a one-to-one call between ann and bob on a single Session by switching accounts partway
 * through. Ann opens the DM thread with bob and presses Call. The test then signs in as bob, reads
 * the incoming call from the server, fetches its room as bob, and signs ann back in. The thread
 * screen's open callback must then receive the same room id that the incoming call named.
 */
package app.ui2

import com.talvovia.app2.MainThreadEffects
import androidx.activity.ComponentActivity
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import app.api.ApiClient
import com.talvovia.app2.data.Session
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A private call from a DM thread: it rings the peer and opens the call room once the peer joins. */
@RunWith(RobolectricTestRunner::class)
class CallTest {
    private val compose = createAndroidComposeRule<ComponentActivity>(MainThreadEffects())

    private val server = LocalBackendRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(HostActivityRule()).around(server).around(compose)

    @Test
    fun callRingsThePeerAndOpensTheRoomWhenAnswered() {
        val (ann, bob) = runBlocking {
            ApiClient.register("ann", "ann@mail.example", "pw", null, "2000-01-01", null).getOrThrow() to
                ApiClient.register("bob", "bob@mail.example", "pw", null, "2000-01-01", null).getOrThrow()
        }
        Session.signIn(ann.token!!, ann.user!!)
        var opened: Any? = null
        // The third callback stores whatever the screen opens; it stays null until the call room
        // is opened.
        compose.setContent { screens.ThreadScreen(bob.user!!.id, {}, { opened = it }, {}, currentComposer, 0) }
        // The call button is enabled once the thread has loaded.
        compose.waitUntil(30_000) { compose.onAllNodes(hasContentDescription("Call") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("Call").performClick()
        // The waits here allow 30 s; the "Calling" state must show before bob looks for the call.
        compose.waitUntil(30_000) { compose.onAllNodesWithText("Calling", substring = true).fetchSemanticsNodes().isNotEmpty() }

        Session.signIn(bob.token!!, bob.user!!)
        // call!! fails the test if the server has no incoming call for bob.
        val incoming = runBlocking { ApiClient.callAction("incoming").getOrThrow().call!! }
        assertEquals(ann.user!!.id, incoming.from)
        // Bob fetching the room is the only step between the ring and ann's screen opening the
        // room.
        runBlocking { ApiClient.fetchRoom(incoming.room_id).getOrThrow() }
        // Ann is signed back in before the wait, so the rest of the test runs under the account
        // the screen started with.
        Session.signIn(ann.token!!, ann.user!!)

        compose.waitUntil(30_000) { opened != null }
        // opened must equal room_id from the incoming call, which shows the screen opened the same
        // room bob fetched.
        assertEquals(incoming.room_id, opened)
    }
}
