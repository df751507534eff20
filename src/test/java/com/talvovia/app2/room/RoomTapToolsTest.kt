/*
 * Drives the room screen under Robolectric against a local backend and checks what its taps cause:
 * the view model's state, rows in the backend's store tables, started intents and the music
 * engine. Each test first builds its scenario through ApiClient by registering users, signing in,
 * creating the room and sometimes taking a seat. It then composes RoomScreen with a new
 * RoomViewModel and waits for the room name before touching the UI. Waits allow up to 20 s and
 * idle the main looper by hand, because server replies and the view model's updates resume there.
 * Tests that build a RoomViewModel end with vm.leave(); the monitor test releases its own
 * MusicEngine.
 */
package com.talvovia.app2.room

import android.app.Application
import android.app.Activity
import android.content.Intent
import android.media.AudioTrack
import android.media.MediaFormat
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ApplicationProvider
import app.api.ApiClient
import app.ui2.HostActivityRule
import app.ui2.LocalBackendRule
import com.talvovia.app2.MainThreadEffects
import com.talvovia.app2.data.Session
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.util.DataSource

/**
 * The room's tap-hearts layer (PkResultComposable kind 1) and its floating heart (RoomComposableWrapper
 * variant 4), the Tools grid's microphone line
 * (DeferredInvoker kind 3) and, seated, the mixer's voice (EngineCallbackLambda kind 2) and mic volume (ContextCallbackLambda kind 0) and the
 * music sheet's Add songs (DeferredInvoker kind 0), the Tools sheet's now-playing chip and a creator host's Premium ticket
 * (ThreadActionCoroutine2 kind 2), each from the room screen.
 */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class RoomTapToolsTest {
    /**
     * The tests read this backend's store tables directly to confirm what reached the server.
     */
    private val server = LocalBackendRule()
    private val compose = createAndroidComposeRule<ComponentActivity>(MainThreadEffects())

    /**
     * The order matters: HostActivityRule is outermost, then the backend, then compose. The
     * backend is up before any screen is set, and it stops only after the compose rule has
     * finished.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(HostActivityRule()).around(server).around(compose)

    /**
     * Registers the user who will own the room. When creator is true, it applies as a creator,
     * signs in as a second account to approve that application, and signs back in as the first
     * user. It then creates an audio room and takes seat 1 if seated is true. Finally it composes
     * RoomScreen and waits up to 20 s for the room name, returning the room id with the view
     * model.
     */
    private fun openRoom(seated: Boolean, creator: Boolean = false): Pair<Int, RoomViewModel> {
        val roomId = runBlocking {
            val auth = ApiClient.register("tia", "tia@mail.example", "pw", null, "2000-01-01", null).getOrThrow()
            Session.signIn(auth.token!!, auth.user!!)
            if (creator) {
                ApiClient.applyParams(linkedMapOf("type" to "creator", "name" to "Tia", "phone" to "+9198765")).getOrThrow()
                val admin = ApiClient.register("admin", "admin@mail.example", "pw", null, "2000-01-01", null).getOrThrow()
                Session.signIn(admin.token!!, admin.user!!)
                // single() expects exactly one pending application and throws if the backend holds
                // none or several.
                ApiClient.decideApplication(ApiClient.fetchApplications("pending").getOrThrow().applications.single().id, "approve", "").getOrThrow()
                // Signing back in as the applicant makes the room created below belong to the
                // approved creator, not to the approver.
                Session.signIn(auth.token!!, auth.user!!)
            }
            val id = ApiClient.createRoom(mapOf("name" to "Talk night", "kind" to "audio")).getOrThrow().id
            // The seat is taken through the chat endpoint before the view model exists, so the
            // screen opens already seated.
            if (seated) ApiClient.getRoomChat("take_seat", id, "seat_num" to 1).getOrThrow()
            id
        }
        val vm = RoomViewModel(ApplicationProvider.getApplicationContext())
        // RoomScreen gets the room id and the view model; its other callbacks are no-op lambdas.
        compose.setContent { RoomScreen(roomId, {}, {}, {}, vm, {}, {}) }
        compose.waitUntilAtLeastOneExists(hasText("Talk night"), 20_000)
        return roomId to vm
    }

    @Test
    fun aTapOnTheRoomSendsAHeart() {
        val (roomId, vm) = openRoom(seated = false)
        // The top bar's id line takes no taps itself: the layer under it does.
        compose.onNodeWithText("ID $roomId", substring = true).performClick()
        // Each check idles the main looper so the send's reply is processed. The emoji column
        // holds a JSON value whose toString keeps its quotes, so they are trimmed before the
        // comparison.
        compose.waitUntil(20_000) {
            shadowOf(Looper.getMainLooper()).idle()
            server.backend.store.table("room_reactions").any { it["emoji"].toString().trim('"') == "\u2764\ufe0f" }
        }
        // The heart floats up over the room (the reaction layer) and, once risen, leaves the room state.
        compose.waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idle(); vm.s.value.reactions.isEmpty() }
        // Leaves the room before the rule chain tears the backend down.
        vm.leave()
    }

    @Test
    fun theToolsMicLineOpensTheAppsSettings() {
        val (_, vm) = openRoom(seated = false)
        compose.onNodeWithText("Tools").performClick()
        compose.waitUntilAtLeastOneExists(hasText("Microphone not allowed", substring = true), 20_000)
        // Runs the node's click action directly, not as a touch, so the line does not need to be
        // hit on screen.
        compose.onNodeWithText("Microphone not allowed", substring = true).performSemanticsAction(SemanticsActions.OnClick)
        // Reads the next activity started from the application context; its action must be the
        // app-details settings screen.
        val started = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.action)
        vm.leave()
    }

    // A creator's own live: Tools -> Premium ticket (the ticket sheet) sets the live's price through
    // ThreadActionCoroutine2 kind 2 (premium.php?a=set_room), and the sheet closes.
    @Test
    fun theHostSetsTheLivesPremiumTicket() {
        val (roomId, vm) = openRoom(seated = false, creator = true)
        compose.onNodeWithText("Tools").performClick()
        compose.waitUntilAtLeastOneExists(hasText("Premium ticket"), 20_000)
        compose.waitForIdle()
        compose.onNodeWithText("Premium ticket").performSemanticsAction(SemanticsActions.OnClick)
        // The ticket sheet offers a 500 option. The first click picks it, after which a second
        // node reads 500, and index 1 clicks that second node.
        compose.waitUntilAtLeastOneExists(hasText("500"), 20_000)
        compose.onNodeWithText("500").performSemanticsAction(SemanticsActions.OnClick)
        compose.onAllNodes(hasText("500"))[1].performSemanticsAction(SemanticsActions.OnClick)
        // The view model must hold premiumQp 500 first; then the backend's rooms row must store
        // premium_qp as "500".
        compose.waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idle(); vm.s.value.premiumQp == 500 }
        val room = server.backend.store.table("rooms").single { it["id"].toString() == "$roomId" }
        assertEquals("500", room["premium_qp"].toString())
        // The sheet counts as closed once no node reading 500 remains.
        compose.waitUntil(20_000) { compose.onAllNodes(hasText("500")).fetchSemanticsNodes().isEmpty() }
        vm.leave()
    }

    @Test
    fun seatedTheMixerSetsTheMicVolume() {
        val (_, vm) = openRoom(seated = true)
        // Waits for the view model to register the seat taken in openRoom before the Tools sheet
        // is opened.
        compose.waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idle(); vm.s.value.mySeat != null }
        compose.onNodeWithText("Tools").performClick()
        compose.waitUntilAtLeastOneExists(hasText("Mixer"), 20_000)
        compose.waitForIdle()
        compose.onNodeWithText("Mixer").performSemanticsAction(SemanticsActions.OnClick)
        compose.waitUntilAtLeastOneExists(hasText("Mic volume"), 20_000)
        // A voice (EngineCallbackLambda kind 2) sets the engine working on the mic.
        assertFalse(vm.musicEngine.active)
        compose.onNodeWithText("Robot").performSemanticsAction(SemanticsActions.OnClick)
        compose.waitUntil(20_000) { vm.musicEngine.active }
        // Moves the first node that has a SetProgress action, the first slider on screen, to 1.5,
        // which the sheet shows as 150%.
        compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))[0]
            .performSemanticsAction(SemanticsActions.SetProgress) { it(1.5f) }
        compose.waitUntilAtLeastOneExists(hasText("150%"), 20_000)
        vm.leave()
    }

    @Test
    fun seatedTheMusicSheetsAddSongsOpensThePickerOnAudio() {
        val (_, vm) = openRoom(seated = true)
        compose.waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idle(); vm.s.value.mySeat != null }
        compose.onNodeWithText("Tools").performClick()
        compose.waitUntilAtLeastOneExists(hasText("Music"), 20_000)
        compose.waitForIdle()
        compose.onNodeWithText("Music").performSemanticsAction(SemanticsActions.OnClick)
        compose.waitUntilAtLeastOneExists(hasText("Add songs from phone", substring = true), 20_000)
        compose.onNodeWithText("Add songs from phone", substring = true).performSemanticsAction(SemanticsActions.OnClick)
        val picked = shadowOf(compose.activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picked.intent.action)
        assertEquals("audio/*", picked.intent.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)?.single())
        // The picked file joins the playlist (RoomModelFn kind 3, the music sheet's picker result).
        shadowOf(compose.activity).receiveResult(
            picked.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("file:///sdcard/Music/night-song.mp3")),
        )
        compose.waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idle(); vm.musicEngine.playlist.size == 1 }
        compose.waitUntilAtLeastOneExists(hasText("night-song", substring = true), 20_000)
        // A second song on the list, the first playing: its Remove (MusicSheetAction kind 1) drops it and the
        // next one plays; Stop (MusicSheetAction2 kind 3) ends that.
        compose.runOnUiThread { vm.musicEngine.add(listOf(Uri.parse("file:///sdcard/two.mp3"))) }
        compose.waitUntilAtLeastOneExists(hasText("two.mp3"), 20_000)
        // Index 0 is the first clickable Remove node, on the first song's row, which is the one
        // playing.
        compose.onAllNodes(hasContentDescription("Remove") and hasClickAction())[0].performSemanticsAction(SemanticsActions.OnClick)
        compose.waitUntil(20_000) { compose.onAllNodes(hasText("night-song", substring = true)).fetchSemanticsNodes().isEmpty() }
        // Once the first song is removed, the song that was second is current.
        assertEquals("two.mp3", vm.musicEngine.current?.title)
        compose.onNodeWithText("Stop").performSemanticsAction(SemanticsActions.OnClick)
        compose.waitUntil(20_000) { vm.musicEngine.current == null }
        vm.leave()
    }

    // With the monitor on, the phone plays the next song at that song's own sample rate.
    @Test
    fun theMonitorPlaysTheNextSongAtItsOwnRate() {
        // Registers two file URIs with ShadowMediaExtractor. Each gets one mono raw-audio track,
        // at 44100 Hz and at 48000 Hz, and a 4096-byte sample, so the engine reads those formats
        // when it opens them.
        val app = ApplicationProvider.getApplicationContext<Application>()
        val songs = listOf(44_100, 48_000).map { hz ->
            Uri.parse("file:///sdcard/Music/$hz.wav").also {
                ShadowMediaExtractor.addTrack(DataSource.toDataSource(app, it), MediaFormat.createAudioFormat("audio/raw", hz, 1), ByteArray(4096))
            }
        }
        // This engine is built directly, with no view model or screen. The monitor is switched on
        // before the songs are added.
        val music = MusicEngine(app).apply { setMonitor(true); add(songs) }
        // monitorTrack is private, so reflection reads it. The waits compare its AudioTrack's
        // sample rate: 44100 for the first song, then 48000 after next().
        val track = MusicEngine::class.java.getDeclaredField("monitorTrack").apply { isAccessible = true }
        compose.waitUntil(20_000) { (track.get(music) as AudioTrack?)?.sampleRate == 44_100 }
        music.next()
        compose.waitUntil(20_000) { (track.get(music) as AudioTrack?)?.sampleRate == 48_000 }
        // No view model owns this engine, so the test releases it itself.
        music.release()
    }

    // Seated with a song playing, the Tools sheet shows it above the tiles; a tap on it (KeyedCallbackAction
    // kind 0) opens the music sheet.
    @Test
    fun seatedTheToolsSheetsNowPlayingOpensTheMusic() {
        val (_, vm) = openRoom(seated = true)
        compose.waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idle(); vm.s.value.mySeat != null }
        // A song is added before Tools opens, so the sheet has a now-playing entry to show.
        compose.runOnUiThread { vm.musicEngine.add(listOf(Uri.parse("file:///sdcard/two.mp3"))) }
        compose.onNodeWithText("Tools").performClick()
        compose.waitUntilAtLeastOneExists(hasText("two.mp3"), 20_000)
        // Takes the first clickable node with the song's title, which is the now-playing chip.
        compose.onAllNodes(hasText("two.mp3") and hasClickAction())[0].performSemanticsAction(SemanticsActions.OnClick)
        // The music sheet is recognised by its Add songs line.
        compose.waitUntilAtLeastOneExists(hasText("Add songs from phone", substring = true), 20_000)
        compose.onNodeWithText("Stop").performSemanticsAction(SemanticsActions.OnClick)
        compose.waitUntil(20_000) { vm.musicEngine.current == null }
        vm.leave()
    }

    // A listener's gift sheet goes to the host or anyone seated: the "All" pill (GiftSheetAllItem) picks
    // everyone, a seated user's avatar (UserItemContent) that one user.
    @Test
    fun theGiftSheetSendsToEveryoneOrOne() {
        // One user creates the room, a second takes seat 1, and a third signs in last. The screen
        // is therefore seen by a listener who owns no seat.
        val roomId = runBlocking {
            val lee = ApiClient.register("lee", "lee@mail.example", "pw", null, "2000-01-01", null).getOrThrow()
            Session.signIn(lee.token!!, lee.user!!)
            val id = ApiClient.createRoom(mapOf("name" to "Talk night", "kind" to "audio")).getOrThrow().id
            val gus = ApiClient.register("gus", "gus@mail.example", "pw", null, "2000-01-01", null).getOrThrow()
            Session.signIn(gus.token!!, gus.user!!)
            ApiClient.getRoomChat("take_seat", id, "seat_num" to 1).getOrThrow()
            val tia = ApiClient.register("tia", "tia@mail.example", "pw", null, "2000-01-01", null).getOrThrow()
            Session.signIn(tia.token!!, tia.user!!)
            id
        }
        val vm = RoomViewModel(ApplicationProvider.getApplicationContext())
        compose.setContent { RoomScreen(roomId, {}, {}, {}, vm, {}, {}) }
        // Waits until the view model reports a seat with a user in it, so the gift sheet has
        // someone to list.
        compose.waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idle(); vm.s.value.seats.any { it.user_id != null } }
        compose.onNodeWithText("Gift").performClick()
        compose.waitUntilAtLeastOneExists(hasContentDescription("All"), 20_000)
        // The catalogue's gifts fill the grid (keyed by GiftItemKeyFn).
        compose.waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idle(); compose.onAllNodes(hasText("Rose")).fetchSemanticsNodes().isNotEmpty() }
        // Choosing All switches the target to everyone, shown by an Everyone label and a Send all
        // button.
        compose.onNode(hasContentDescription("All") and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)
        compose.waitUntilAtLeastOneExists(hasText("Everyone"), 20_000)
        compose.onNodeWithText("Send all").assertExists()
        // Matches the clickable node reading G only inside the scrollable row that also holds the
        // All pill, so a G elsewhere on screen is not taken.
        compose.onNode(hasText("G") and hasClickAction() and hasAnyAncestor(hasScrollAction() and hasAnyDescendant(hasContentDescription("All"))))
            .performSemanticsAction(SemanticsActions.OnClick)
        // Choosing one user drops the everyone target, so both Everyone and Send all disappear.
        compose.waitUntilDoesNotExist(hasText("Everyone"), 20_000)
        compose.onNodeWithText("Send all").assertDoesNotExist()
        vm.leave()
    }
}
