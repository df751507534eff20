/*
 * Checks how the signed-in user answers a ringing call. Before MainActivity starts, setUp
 * registers bob and ann on a fresh local backend and signs in as ann to request a call to bob,
 * keeping the room id it returns. It then signs in as bob, so the app starts as the callee. Each
 * test waits for the "Incoming call" overlay and taps one of its buttons. It then checks either
 * the room's status in the backend store or the navigator's current route and id.
 */
package com.talvovia.app2

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.api.ApiClient
import com.talvovia.app2.data.Session
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A call ringing for the signed-in user shows over the app (AppShell's poll); Decline (ComposableBlock variant 1:
 * ScreenTask kind 1) closes it and ends the caller's call room; Accept (PanelContent kind 0: ActionCallback kind 0)
 * closes it and opens the call's room.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TalvoViaApp::class)
class IncomingCallTest {
    /**
     * MainThreadEffects runs coroutines resumed off the main thread on the main looper, so state
     * written after a request is drawn by the main thread.
     */
    private val app = createAndroidComposeRule<MainActivity>(MainThreadEffects())
    /**
     * Set in setUp before the activity exists. It is compared as text with the room row's id and
     * with the route's id argument.
     */
    private var callRoom = 0

    private val setUp = BackendBeforeStart {
        val bob = ApiClient.register("bob", "bob@mail.example", "secret12", null, "2000-01-01", null).getOrThrow()
        val ann = ApiClient.register("ann", "ann@mail.example", "secret12", null, "2000-01-01", null).getOrThrow()
        Session.signIn(ann.token!!, ann.user!!)
        // Ann is signed in here, so ann is the caller and bob the peer.
        callRoom = ApiClient.callAction("request", "peer_id" to bob.user!!.id).getOrThrow().room_id
        // Bob is signed in last, so the app opens as the callee.
        Session.signIn(bob.token!!, bob.user!!)
    }
    /**
     * setUp.backend is lateinit and only set in before(), so it is read through a getter. Reading
     * it during construction would throw.
     */
    private val backend get() = setUp.backend

    /**
     * setUp is the outer rule, so the backend, the call and bob's sign-in all exist before
     * MainActivity launches.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(setUp).around(app)

    @Test
    fun theCalleeDeclinesARingingCall() {
        app.waitUntil(20_000) { app.onAllNodes(androidx.compose.ui.test.hasText("Incoming call")).fetchSemanticsNodes().isNotEmpty() }
        // The overlay names the caller.
        app.onNodeWithText("ann").assertExists()
        app.onNodeWithText("Decline").performClick()
        app.waitUntil(10_000) { app.onAllNodes(androidx.compose.ui.test.hasText("Incoming call")).fetchSemanticsNodes().isEmpty() }
        app.waitUntil(10_000) {
            // Row values are JsonPrimitive; content gives the unquoted text, so the id matches
            // "$callRoom" and the status matches "ended".
            backend.store.table("rooms").any { (it["id"] as JsonPrimitive).content == "$callRoom" && (it["status"] as JsonPrimitive).content == "ended" }
        }
    }

    @Test
    fun theCalleeAcceptsARingingCall() {
        app.waitUntil(20_000) { app.onAllNodes(androidx.compose.ui.test.hasText("Incoming call")).fetchSemanticsNodes().isNotEmpty() }
        app.onNodeWithText("Accept").performClick()
        app.waitUntil(20_000) {
            // The navigator can still be null while the activity sets up, hence the safe calls.
            val entry = app.activity.navigator?.currentBackStackEntry
            // The route is the pattern, and the concrete room comes from the "id" argument.
            entry?.destination?.route == "room/{id}" && entry.arguments?.getString("id") == "$callRoom"
        }
        app.waitUntil(10_000) { app.onAllNodes(androidx.compose.ui.test.hasText("Incoming call")).fetchSemanticsNodes().isEmpty() }
    }
}
