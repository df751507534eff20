/*
 * Runs the room screen as its owner, under Robolectric and against a local backend. It checks the
 * window while the screen is composed and several Tools sheets: settings, raised hands with deny
 * and accept, the reactions bar, and the notice. hostRoom registers and signs in a host and
 * creates an audio room. Each test then composes RoomScreen with a new RoomViewModel and waits for
 * the room name. Server effects are read from the backend's store tables, with the main looper
 * idled or advanced inside each wait.
 */
package com.talvovia.app2.room

import com.talvovia.app2.MainThreadEffects
import android.app.Application
import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import android.content.pm.ActivityInfo
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.api.ApiClient
import app.ui2.HostActivityRule
import app.ui2.LocalBackendRule
import com.talvovia.app2.data.Session
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The host's own room: the window while it shows, and the host's settings from the Tools grid. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class RoomWindowTest {
    private val server = LocalBackendRule()
    private val compose = createAndroidComposeRule<ComponentActivity>(MainThreadEffects())

    /**
     * The backend sits inside the host-activity rule and around compose, so it is up for as long
     * as the screen is.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(HostActivityRule()).around(server).around(compose)

    private fun hostRoom(name: String): Int = runBlocking {
        val auth = ApiClient.register("host", "host@mail.example", "pw", null, "2000-01-01", null).getOrThrow()
        Session.signIn(auth.token!!, auth.user!!)
        ApiClient.createRoom(mapOf("name" to name, "kind" to "audio")).getOrThrow().id
    }

    @Test
    fun roomKeepsTheScreenOnUntilItLeaves() {
        val roomId = hostRoom("Late show")
        val vm = RoomViewModel(ApplicationProvider.getApplicationContext<Application>())
        // shown lets the test remove RoomScreen from composition while the activity stays, so the
        // window can be checked after the screen is gone.
        val shown = mutableStateOf(true)
        compose.setContent { if (shown.value) RoomScreen(roomId, {}, {}, {}, vm, {}, {}) }
        compose.waitUntilAtLeastOneExists(hasText("Late show"), 20_000)
        val window = compose.activity.window
        // While the screen is composed, the window carries FLAG_KEEP_SCREEN_ON and the activity
        // asks for portrait.
        assertTrue(window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, compose.activity.requestedOrientation)

        // With the screen gone, the flag's masked bits must be 0 and the orientation back to
        // unspecified.
        shown.value = false
        compose.waitForIdle()
        assertEquals(0, window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, compose.activity.requestedOrientation)
        vm.leave()
    }

    @Test
    fun toolsGridOpensTheRoomSettings() {
        val roomId = hostRoom("Late show")
        val vm = RoomViewModel(ApplicationProvider.getApplicationContext<Application>())
        compose.setContent { RoomScreen(roomId, {}, {}, {}, vm, {}, {}) }
        compose.waitUntilAtLeastOneExists(hasText("Late show"), 20_000)
        compose.onNodeWithText("Tools").performClick()
        compose.waitUntilAtLeastOneExists(hasText("Settings"), 20_000)
        compose.waitForIdle()
        compose.onNodeWithText("Settings").performClick()
        // The form starts from the room as the server sent it.
        compose.waitUntilAtLeastOneExists(hasText("Room settings"), 20_000)
        // onNodeWithText matches the whole text here, so the form must show exactly "ID" followed
        // by the room id.
        compose.onNodeWithText("ID $roomId").assertExists()
        compose.onNodeWithText("Who can join").assertExists()
        vm.leave()
    }

    // "gus" raises a hand for seat 2 and "kim" for seat 3 (room.php chat "raise_hand"); the host's Deny (RoomThunk kind 7)
    // turns kim's down, then Accept (RoomSheetAction3 kind 6) seats gus on seat 2.
    @Test
    fun toolsGridOpensTheRaisedHands() {
        val roomId = hostRoom("Late show")
        // The host's user and token are kept so the host can be signed back in after the other two
        // users act.
        val host = Session.me.value!!
        val hostToken = Session.token!!
        // Two more users raise hands, for seats 2 and 3, through the chat endpoint. The block
        // returns the first one's user id for the seat check below.
        val gus = runBlocking {
            val auth = ApiClient.register("gus", "gus@mail.example", "pw", null, "2000-01-01", null).getOrThrow()
            Session.signIn(auth.token!!, auth.user!!)
            ApiClient.getRoomChat("raise_hand", roomId, "seat_num" to 2).getOrThrow()
            val kim = ApiClient.register("kim", "kim@mail.example", "pw", null, "2000-01-01", null).getOrThrow()
            Session.signIn(kim.token!!, kim.user!!)
            ApiClient.getRoomChat("raise_hand", roomId, "seat_num" to 3).getOrThrow()
            auth.user!!.id
        }
        Session.signIn(hostToken, host)
        val vm = RoomViewModel(ApplicationProvider.getApplicationContext<Application>())
        compose.setContent { RoomScreen(roomId, {}, {}, {}, vm, {}, {}) }
        compose.waitUntilAtLeastOneExists(hasText("Late show"), 20_000)
        compose.onNodeWithText("Tools").performClick()
        compose.waitUntilAtLeastOneExists(hasText("Hands"), 20_000)
        compose.waitForIdle()
        compose.onNodeWithText("Hands").performSemanticsAction(SemanticsActions.OnClick)
        compose.waitUntilAtLeastOneExists(hasText("Raised hands"), 20_000)
        // Waits until the seat-3 request is listed, so both lines exist before Deny is picked by
        // index.
        compose.waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idle(); compose.onAllNodes(hasText("asks for seat 3")).fetchSemanticsNodes().isNotEmpty() }
        // kim's hand is the second line.
        compose.onAllNodes(hasText("Deny"))[1].performClick()
        // After Deny, room_hands keeps one row and the seat-3 line is gone.
        compose.waitUntil(20_000) {
            shadowOf(Looper.getMainLooper()).idle()
            server.backend.store.table("room_hands").size == 1 && compose.onAllNodes(hasText("asks for seat 3")).fetchSemanticsNodes().isEmpty()
        }
        compose.onNodeWithText("asks for seat 2").assertExists()
        // Only one Accept remains, on the seat-2 line; onNodeWithText would fail if more than one
        // matched.
        compose.onNodeWithText("Accept").performClick()
        // Store values are compared as strings, since the rows hold JSON values.
        compose.waitUntil(20_000) {
            shadowOf(Looper.getMainLooper()).idle()
            server.backend.store.table("room_seats").any { it["user_id"].toString() == "$gus" && it["seat_num"].toString() == "2" }
        }
        vm.leave()
    }

    @Test
    fun reactBarFloatsAReaction() {
        val roomId = hostRoom("Late show")
        val vm = RoomViewModel(ApplicationProvider.getApplicationContext<Application>())
        compose.setContent { RoomScreen(roomId, {}, {}, {}, vm, {}, {}) }
        compose.waitUntilAtLeastOneExists(hasText("Late show"), 20_000)
        compose.onNodeWithText("Tools").performClick()
        compose.waitUntilAtLeastOneExists(hasText("Reactions"), 20_000)
        compose.waitForIdle()
        compose.onNodeWithText("Reactions").performClick()
        // Waits for the emoji button in the reactions bar and clicks it; the view model's
        // reactions must then hold an entry with that emoji.
        compose.waitUntilAtLeastOneExists(hasText("\ud83d\udd25"), 20_000)
        compose.onNodeWithText("\ud83d\udd25").performClick()
        compose.waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idle(); vm.s.value.reactions.any { it.emoji == "\ud83d\udd25" } }
        vm.leave()
    }

    /**
     * Returns the announcement as a JsonPrimitive's content, so a string comes back without JSON
     * quotes; a missing or non-primitive value gives null.
     */
    private fun announcementOnServer(roomId: Int): String? =
        (server.backend.store.table("rooms").first { it["id"]?.toString() == "$roomId" }["announcement"] as? kotlinx.serialization.json.JsonPrimitive)?.content

    @Test
    fun noticeToolSavesTheAnnouncement() {
        val roomId = hostRoom("Late show")
        val vm = RoomViewModel(ApplicationProvider.getApplicationContext<Application>())
        compose.setContent { RoomScreen(roomId, {}, {}, {}, vm, {}, {}) }
        compose.waitUntilAtLeastOneExists(hasText("Late show"), 20_000)
        compose.onNodeWithText("Tools").performClick()
        compose.waitUntilAtLeastOneExists(hasText("Notice"), 20_000)
        compose.waitForIdle()
        // The tile sits in the grid's third row, under the half-open sheet: its click action is run directly.
        compose.onNodeWithText("Notice").performSemanticsAction(SemanticsActions.OnClick)
        compose.waitUntilAtLeastOneExists(hasText("Save announcement"), 20_000)
        // The sheet's two fields (announcement, PIN) are the last text fields on screen; the sheet is half open.
        val fields = compose.onAllNodes(hasSetTextAction())
        // size - 2 picks the second-to-last text field, the announcement, because the PIN field
        // comes last; with 3 fields on screen, that is index 1.
        fields[fields.fetchSemanticsNodes().size - 2].performTextReplacement("Mic check at nine")
        compose.onNodeWithText("Save announcement").performSemanticsAction(SemanticsActions.OnClick)
        // Saved as the room's announcement, the re-entered room carries it under its name.
        // The save and the room's entry resume on the main looper, whose clock the compose test doesn't move: move it.
        val looper = shadowOf(Looper.getMainLooper())
        // Each check advances the main looper 200 ms. The text must reach the rooms row first,
        // then the view model's re-entered room.
        compose.waitUntil(20_000) { looper.idleFor(Duration.ofMillis(200)); announcementOnServer(roomId) == "Mic check at nine" }
        compose.waitUntil(20_000) { looper.idleFor(Duration.ofMillis(200)); vm.s.value.entry?.room?.announcement == "Mic check at nine" }
        // The sheet closes after the save, and the room screen then shows the new announcement.
        compose.waitUntilDoesNotExist(hasText("Save announcement"), 20_000)
        compose.onNodeWithText("Mic check at nine").assertExists()
        vm.leave()
    }
}
