package app.ui2

import androidx.activity.ComponentActivity
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.api.ApiClient
import com.talvovia.app2.data.Session
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A call invitation in the DM thread: the callee's Decline (IntCallbackAction -> RoomActionCoroutine) ends the caller's call. */
@RunWith(RobolectricTestRunner::class)
class DmCallTest {
    private val compose = createAndroidComposeRule<ComponentActivity>()

    private val server = LocalBackendRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(HostActivityRule()).around(server).around(compose)

    @Test
    fun theCalleeDeclinesTheCallFromTheThread() {
        val (ann, bob) = runBlocking {
            ApiClient.register("ann", "ann@mail.example", "pw", null, "2000-01-01", null).getOrThrow() to
                ApiClient.register("bob", "bob@mail.example", "pw", null, "2000-01-01", null).getOrThrow()
        }
        Session.signIn(ann.token!!, ann.user!!)
        val callRoom = runBlocking {
            ApiClient.sendDm(0, bob.user!!.id, "calling you", null).getOrThrow()
            ApiClient.callAction("request", "peer_id" to bob.user!!.id).getOrThrow().room_id
        }
        // The invitation the caller's app leaves in the thread: a "call" message whose body is the call's room.
        val dms = server.backend.store.table("so_dms")
        val threadId = (dms.last()["thread_id"] as JsonPrimitive).content.toInt()
        dms += buildJsonObject {
            put("id", server.backend.store.nextId()); put("thread_id", threadId); put("sender_id", ann.user!!.id)
            put("body", "$callRoom"); put("msg_type", "call"); put("at", System.currentTimeMillis() / 1000)
        }
        Session.signIn(bob.token!!, bob.user!!)
        compose.setContent { screens.ThreadScreen(ann.user!!.id, {}, {}, {}, currentComposer, 0) }
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Decline").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Decline").performClick()
        compose.waitUntil(10_000) {
            server.backend.store.table("rooms").any { (it["id"] as JsonPrimitive).content == "$callRoom" && (it["status"] as JsonPrimitive).content == "ended" }
        }
    }
}
