package com.talvovia.app2.room

import android.os.Looper
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import app.api.ApiClient
import com.talvovia.app2.BackendBeforeStart
import com.talvovia.app2.MainActivity
import com.talvovia.app2.MainThreadEffects
import com.talvovia.app2.TalvoViaApp
import com.talvovia.app2.data.Session
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A private call's room opens on the call screen, whose chat lists the room's lines (ChatListAction kind 0). */
@RunWith(RobolectricTestRunner::class)
@Config(application = TalvoViaApp::class)
class CallScreenChatTest {
    private val app = createAndroidComposeRule<MainActivity>(MainThreadEffects())
    private var callRoom = 0

    private val setUp = BackendBeforeStart {
        val bob = ApiClient.register("bob", "bob@mail.example", "secret12", null, "2000-01-01", null).getOrThrow()
        val ann = ApiClient.register("ann", "ann@mail.example", "secret12", null, "2000-01-01", null).getOrThrow()
        Session.signIn(ann.token!!, ann.user!!)
        callRoom = ApiClient.callAction("request", "peer_id" to bob.user!!.id).getOrThrow().room_id
        ApiClient.sendChatMessage("send", callRoom, arrayOf("body" to "running late")).getOrThrow()
    }

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(setUp).around(app)

    @Test
    fun theCallScreenShowsTheRoomsChat() {
        app.waitUntil(20_000) { app.activity.navigator != null }
        app.runOnUiThread { app.activity.navigator!!.navigate("room/$callRoom") }
        // The line comes with the room's first poll, after the entry that shows the call screen.
        app.waitUntil(20_000) { app.onAllNodes(hasText("running late", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        app.onNode(hasContentDescription("Hang up")).assertExists()
        // The top bar's Minimize (RoomViewModelSheetAction kind 0) keeps the call running in the bubble and leaves the screen.
        app.onNode(hasContentDescription("Minimize")).performClick()
        app.waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idle(); app.activity.roomViewModel!!.s.value.minimized }
        app.waitUntil(20_000) { app.onAllNodes(hasContentDescription("Hang up")).fetchSemanticsNodes().isEmpty() }
        app.runOnUiThread { app.activity.roomViewModel!!.leave() }
    }
}
