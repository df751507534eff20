/*
 * Runs the whole MainActivity against a local backend seeded before the activity starts: ann
 * registers, then lee signs in, follows ann and creates an audio room. The test goes from the
 * room's More sheet to the share sheet, filters the friends list to ann and invites her. It then
 * checks the backend's notification table and the link on the clipboard. annInvited reads the
 * backend store directly, so it turns true only once the server has handled the invite.
 */
package com.talvovia.app2.room

import android.content.ClipboardManager
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import app.api.ApiClient
import com.talvovia.app2.BackendBeforeStart
import com.talvovia.app2.MainActivity
import com.talvovia.app2.MainThreadEffects
import com.talvovia.app2.TalvoViaApp
import com.talvovia.app2.data.Session
import com.talvovia.app2.open
import com.talvovia.app2.waitFor
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The host of a room opens the invite-friends sheet from More -> "Share this room" and invites a
 * friend who is offline ("ann", whom "lee" follows): the row says "Invited" and ann is told.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TalvoViaApp::class)
class InviteFriendsSheetTest {
    private val app = createAndroidComposeRule<MainActivity>(MainThreadEffects())
    /**
     * Filled in by setUp before the activity launches, then read by the test and by annInvited.
     */
    private var roomId = 0
    private var annId = 0

    /**
     * The last sign-in, lee, is the session the app opens with, so lee is both ann's follower and
     * the room's host.
     */
    private val setUp = BackendBeforeStart {
        annId = ApiClient.register("ann", "ann@mail.example", "secret12", null, "2000-01-01", null).getOrThrow().user!!.id
        val lee = ApiClient.register("lee", "lee@mail.example", "secret12", null, "2000-01-01", null).getOrThrow()
        Session.signIn(lee.token!!, lee.user!!)
        ApiClient.followUser(annId, 1).getOrThrow()
        roomId = ApiClient.createRoom(mapOf("name" to "Lee's live", "kind" to "audio")).getOrThrow().id
    }

    /**
     * setUp is the outer rule, so the backend, users and room exist before MainActivity is
     * launched.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(setUp).around(app)

    /**
     * All three fields must match, so a notification for another user or another room doesn't
     * count as ann's invite.
     */
    private fun annInvited() = setUp.backend.store.table("so_notifs").any {
        it["to"]?.jsonPrimitive?.intOrNull == annId && it["ref_type"]?.jsonPrimitive?.content == "room" &&
            it["ref_id"]?.jsonPrimitive?.intOrNull == roomId
    }

    @Test
    fun theHostInvitesAFriendFromTheShareSheet() {
        app.open("room/$roomId", "Lee's live")
        app.waitFor("More")
        app.onNodeWithText("More").performClick()
        app.waitFor("Share this room")
        app.waitForIdle()
        // The row is clicked through its semantics action, so the click doesn't depend on where
        // the row lies on screen.
        app.onNodeWithText("Share this room").performSemanticsAction(SemanticsActions.OnClick)
        // Idling the main looper inside the wait lets queued replies run; the wait ends once ann's
        // row has loaded.
        app.waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idle(); app.onAllNodes(hasText("@ann")).fetchSemanticsNodes().isNotEmpty() }
        app.waitFor("EVERYONE ELSE")
        // The search field (RoomCallbackFunction kind 15) keeps ann's row.
        app.onNode(hasSetTextAction() and hasText("Search by name or room code\u2026")).performTextInput("ann")
        app.waitFor("@ann")
        app.onNode(hasText("Invite") and hasClickAction()).performClick()
        // The test waits on the backend rather than the UI, so the stored notification is
        // confirmed before the row's label is checked.
        app.waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idle(); annInvited() }
        app.waitFor("Invited")
        // "Copy link" (RoomSheetThunk variant 2) puts the room's link on the clipboard.
        app.onNodeWithText("\uD83D\uDD17 Copy link").performClick()
        val clip = app.activity.getSystemService(ClipboardManager::class.java)!!.primaryClip
        // Only the end of the link is checked against the room id; its scheme and host are left
        // free.
        assertTrue(clip!!.getItemAt(0).text.toString().endsWith("$roomId"))
        app.runOnUiThread { app.activity.roomViewModel!!.leave() }
    }
}
