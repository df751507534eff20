package com.talvovia.app2.room

import android.os.Looper
import com.talvovia.app2.MainThreadEffects
import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import androidx.compose.ui.test.click
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import app.api.ApiClient
import app.api.AuthHeaderInterceptor
import backend.LocalBackend
import com.talvovia.app2.data.Session
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonPrimitive
import org.robolectric.shadows.ShadowToast
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class RoomScreenTest {
    private val compose = createAndroidComposeRule<ComponentActivity>(MainThreadEffects())
    private lateinit var backend: LocalBackend
    private var roomId = 0

    private fun signUp(name: String) = runBlocking {
        val auth = ApiClient.register(name, "$name@mail.example", "pw", null, "2000-01-01", null).getOrThrow()
        Session.signIn(auth.token!!, auth.user!!)
    }

    // The host opens a room, sits on seat 1 and greets; then "ann" signs in on this device.
    private val room = object : ExternalResource() {
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<Application>()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
            Session.init(app)
            ApiClient.httpClient = OkHttpClient.Builder().addInterceptor(AuthHeaderInterceptor()).build()
            backend = LocalBackend().start().install()
            signUp("host")
            runBlocking {
                roomId = ApiClient.createRoom(mapOf("name" to "Evening talk", "kind" to "audio")).getOrThrow().id
                ApiClient.getRoomChat("take_seat", roomId, "seat_num" to 1).getOrThrow()
                ApiClient.sendChatMessage("send", roomId, arrayOf("body" to "welcome")).getOrThrow()
            }
            signUp("ann")
        }

        override fun after() = backend.close()
    }

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(room).around(compose)

    @Test
    fun roomShowsSeatsAndChatAndSendsAMessage() {
        val vm = RoomViewModel(ApplicationProvider.getApplicationContext())
        compose.setContent { RoomScreen(roomId, {}, {}, {}, vm, {}, {}) }
        compose.waitUntilAtLeastOneExists(hasText("host: welcome"), 10_000)
        compose.onNodeWithText("Evening talk").assertExists()
        compose.onNodeWithText("\u2605 host").assertExists()

        compose.onNode(hasSetTextAction()).performTextInput("hi all")
        // The composer's emoji panel: a tap adds the emoji to the draft (PkSheetThunk kind 3).
        compose.onNodeWithContentDescription("Emoji").performClick()
        compose.onNodeWithText("\uD83D\uDD25").performClick()
        // Through the button's click action: with the panel open, a tap at its place doesn't reach it here.
        compose.onNodeWithContentDescription("Send").performSemanticsAction(SemanticsActions.OnClick)
        compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); compose.onAllNodes(hasText("ann: hi all\uD83D\uDD25")).fetchSemanticsNodes().isNotEmpty() }
        vm.leave()
    }

    @Test
    fun moreSheetFollowsTheHost() {
        val vm = RoomViewModel(ApplicationProvider.getApplicationContext())
        compose.setContent { RoomScreen(roomId, {}, {}, {}, vm, {}, {}) }
        compose.waitUntilAtLeastOneExists(hasText("host: welcome"), 10_000)
        compose.onNodeWithText("More").performClick()
        compose.waitUntilAtLeastOneExists(hasText("Follow host"), 10_000)
        // Through the row's click action: a tap at its place could meet the scrim while the sheet still slides up.
        compose.onNodeWithText("Follow host").performSemanticsAction(SemanticsActions.OnClick)
        // The row closes the sheet; the server's answer sets the room's follow flag.
        compose.waitUntilDoesNotExist(hasText("Follow host"), 10_000)
        // The reply resumes on the main looper, which only a wait for idle runs: the wait runs it.
        compose.waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idle(); vm.s.value.following }
        // "Live sound" (RoomViewModelAction2 kind 22) turns the live's sound off for me; the sheet stays open.
        compose.onNodeWithText("More").performClick()
        compose.waitUntilAtLeastOneExists(hasText("Live sound"), 10_000)
        compose.waitForIdle()
        compose.onNodeWithText("Live sound").performSemanticsAction(SemanticsActions.OnClick)
        compose.waitUntil(10_000) { vm.s.value.soundOff }
        compose.onNodeWithText("Live sound").assertExists()
        vm.leave()
    }
    @Test
    fun exitSheetMinimizesTheRoom() {
        // Leave -> the exit sheet -> Minimize: the room keeps running in the bubble and the screen is left.
        val vm = RoomViewModel(ApplicationProvider.getApplicationContext())
        var left = false
        compose.setContent { RoomScreen(roomId, { left = true }, {}, {}, vm, {}, {}) }
        compose.waitUntilAtLeastOneExists(hasText("host: welcome"), 10_000)
        compose.onNodeWithContentDescription("Leave").performClick()
        compose.waitUntilAtLeastOneExists(hasText("Minimize \u00b7 keep watching in a bubble"), 10_000)
        compose.waitForIdle()
        compose.onNodeWithText("Minimize \u00b7 keep watching in a bubble").performClick()
        compose.waitUntil(10_000) { left && vm.s.value.minimized }
        compose.waitUntilDoesNotExist(hasText("Minimize \u00b7 keep watching in a bubble"), 10_000)
        vm.leave()
    }

    @Test
    fun toolsGridPlaysAYouTubeVideoForTheRoom() {
        // ann's own room: Tools -> YouTube -> a pasted link -> "Play for everyone": the room's video starts
        // (its id and state in the room state) and the player panel shows with its stop button, which stops it.
        val filmId = runBlocking { ApiClient.createRoom(mapOf("name" to "Film club", "kind" to "audio")).getOrThrow().id }
        val vm = RoomViewModel(ApplicationProvider.getApplicationContext())
        compose.setContent { RoomScreen(filmId, {}, {}, {}, vm, {}, {}) }
        compose.waitUntilAtLeastOneExists(hasText("Film club"), 10_000)
        compose.onNodeWithText("Tools").performClick()
        compose.waitUntilAtLeastOneExists(hasText("YouTube"), 10_000)
        compose.waitForIdle()
        compose.onNodeWithText("YouTube").performClick()
        compose.waitUntilAtLeastOneExists(hasText("Play for everyone"), 10_000)
        compose.waitForIdle()
        compose.onNode(hasSetTextAction() and hasText("Paste a YouTube link or video ID")).performTextInput("https://youtu.be/dQw4w9WgXcQ")
        compose.onNodeWithText("Play for everyone").performClick()
        compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); vm.s.value.yt?.let { it.id == "dQw4w9WgXcQ" && it.state == "play" } == true }
        compose.waitUntilAtLeastOneExists(hasContentDescription("Stop video"), 10_000)
        // Its stop button (VideoRoomAction kind 14) stops the room's video: the panel goes.
        compose.onNodeWithContentDescription("Stop video").performClick()
        compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); vm.s.value.yt == null }
        compose.waitUntilDoesNotExist(hasContentDescription("Stop video"), 10_000)
        // Played again, the sheet's "Stop for everyone" (RoomViewModelSheetAction kind 5) stops it and closes the sheet.
        vm.ytStart("dQw4w9WgXcQ", "again")
        compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); vm.s.value.yt != null }
        compose.waitForIdle()
        // The panel pushes the bottom bar down: click through the buttons' semantics actions.
        compose.onNodeWithText("Tools").performSemanticsAction(SemanticsActions.OnClick)
        compose.waitUntilAtLeastOneExists(hasText("YouTube"), 20_000)
        compose.waitForIdle()
        compose.onNodeWithText("YouTube").performSemanticsAction(SemanticsActions.OnClick)
        compose.waitUntilAtLeastOneExists(hasText("Stop for everyone"), 20_000)
        compose.waitForIdle()
        compose.onNodeWithText("Stop for everyone").performSemanticsAction(SemanticsActions.OnClick)
        compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); vm.s.value.yt == null }
        compose.waitUntilDoesNotExist(hasText("Stop for everyone"), 10_000)
        vm.leave()
    }

    @Test
    fun videoRoomShowsTheCameraStage() {
        // ann opens her own video room: its stage is the camera grid, "Go live" in the host's cell and
        // "Invite" in the eight guest cells.
        val videoId = runBlocking { ApiClient.createRoom(mapOf("name" to "Cam night", "kind" to "video")).getOrThrow().id }
        val vm = RoomViewModel(ApplicationProvider.getApplicationContext())
        compose.setContent { RoomScreen(videoId, {}, {}, {}, vm, {}, {}) }
        compose.waitUntilAtLeastOneExists(hasText("Cam night"), 10_000)
        compose.waitUntilAtLeastOneExists(hasText("Go live"), 10_000)
        compose.onAllNodesWithText("Invite").assertCountEquals(8)
        vm.leave()
    }

    // A room with a PIN: the entry says needs_pin, the screen asks for the PIN (RoomComposeLambda2's
    // dialog); the right one unlocks it (rooms.php?a=pin) and the room starts (its chat arrives).
    @Test
    fun aPinRoomOpensWithItsPin() {
        val pinRoom = runBlocking {
            signUp("pat")
            val id = ApiClient.createRoom(mapOf("name" to "Locked talk", "kind" to "audio")).getOrThrow().id
            ApiClient.updateRoom(id, "pin" to "4321").getOrThrow()
            ApiClient.sendChatMessage("send", id, arrayOf("body" to "members only")).getOrThrow()
            id
        }
        signUp("bea")
        val vm = RoomViewModel(ApplicationProvider.getApplicationContext())
        compose.setContent { RoomScreen(pinRoom, {}, {}, {}, vm, {}, {}) }
        compose.waitUntilAtLeastOneExists(hasText("This room is locked"), 10_000)
        compose.onNode(hasSetTextAction() and hasAnyAncestor(isDialog())).performTextInput("4321")
        compose.onNodeWithText("Enter").performClick()
        compose.waitUntilAtLeastOneExists(hasText("pat: members only"), 10_000)
        compose.onNodeWithText("This room is locked").assertDoesNotExist()
        vm.leave()
    }

    // A gift goal (room settings' "Gift goal (QP)", more.php?a=room_update): the room's side rail shows
    // its Gift goal face with the target from the poll's prefs.
    @Test
    fun theSideRailShowsTheRoomsGiftGoal() {
        val goalRoom = runBlocking {
            val id = ApiClient.createRoom(mapOf("name" to "Goal night", "kind" to "audio")).getOrThrow().id
            ApiClient.updateRoom(id, "gift_goal_qp" to 2500).getOrThrow()
            id
        }
        val vm = RoomViewModel(ApplicationProvider.getApplicationContext())
        compose.setContent { RoomScreen(goalRoom, {}, {}, {}, vm, {}, {}) }
        compose.waitUntilAtLeastOneExists(hasText("Goal night"), 20_000)
        compose.waitUntilAtLeastOneExists(hasText("Gift goal"), 20_000)
        compose.onNodeWithText("of 2.5K").assertExists()
        vm.leave()
    }

    // More -> "Report this room" -> the reason picker (RoomToolsMoreSheet6's rows): a reason closes the
    // picker and the More sheet and reports the room's host.
    @Test
    fun theMoreSheetReportsTheRoom() {
        val vm = RoomViewModel(ApplicationProvider.getApplicationContext())
        compose.setContent { RoomScreen(roomId, {}, {}, {}, vm, {}, {}) }
        compose.waitUntilAtLeastOneExists(hasText("host: welcome"), 20_000)
        compose.onNodeWithText("More").performClick()
        compose.waitUntilAtLeastOneExists(hasText("Report this room"), 20_000)
        compose.waitForIdle()
        // The row sits at the foot of the half-open sheet: click it through its semantics action.
        compose.onNodeWithText("Report this room").performSemanticsAction(SemanticsActions.OnClick)
        compose.waitUntilAtLeastOneExists(hasText("Spam or scam"), 20_000)
        // Cancel (ToolsSheetAction kind 0) closes only the picker; the More sheet stays.
        compose.onNodeWithText("Cancel").performClick()
        compose.waitUntilDoesNotExist(hasText("Spam or scam"), 20_000)
        compose.onNodeWithText("Report this room").performSemanticsAction(SemanticsActions.OnClick)
        compose.waitUntilAtLeastOneExists(hasText("Spam or scam"), 20_000)
        compose.onNodeWithText("Spam or scam").performClick()
        compose.waitUntilDoesNotExist(hasText("Spam or scam"), 20_000)
        compose.waitUntilDoesNotExist(hasText("Report this room"), 20_000)
        vm.leave()
    }

    // More -> "Clear screen": the row closes the sheet, then hides the chat and the buttons (RoomToolsSheetThunk kind 3).
    @Test
    fun theMoreSheetClearsTheScreen() {
        val vm = RoomViewModel(ApplicationProvider.getApplicationContext())
        compose.setContent { RoomScreen(roomId, {}, {}, {}, vm, {}, {}) }
        compose.waitUntilAtLeastOneExists(hasText("host: welcome"), 20_000)
        compose.onNodeWithText("More").performClick()
        compose.waitUntilAtLeastOneExists(hasText("Clear screen \u00b7 hide chat and buttons"), 20_000)
        compose.waitForIdle()
        compose.onNodeWithText("Clear screen \u00b7 hide chat and buttons").performSemanticsAction(SemanticsActions.OnClick)
        compose.waitUntilDoesNotExist(hasText("Clear screen \u00b7 hide chat and buttons"), 20_000)
        compose.waitUntilDoesNotExist(hasText("host: welcome"), 20_000)
        compose.onNodeWithText("More").assertDoesNotExist()
        vm.leave()
    }

    // The host's seat opens their user card; "Tag @host in chat" closes it, then starts the message
    // with @host (RoomToolsSheetThunk kind 9).
    @Test
    fun theUserCardTagsItsUserInChat() {
        val vm = RoomViewModel(ApplicationProvider.getApplicationContext())
        compose.setContent { RoomScreen(roomId, {}, {}, {}, vm, {}, {}) }
        compose.waitUntilAtLeastOneExists(hasText("host: welcome"), 20_000)
        compose.onNodeWithText("\u2605 host").performClick()
        compose.waitUntilAtLeastOneExists(hasText("Tag @host in chat"), 20_000)
        compose.waitForIdle()
        compose.onNodeWithText("Tag @host in chat").performSemanticsAction(SemanticsActions.OnClick)
        compose.waitUntilDoesNotExist(hasText("Tag @host in chat"), 20_000)
        compose.waitUntilAtLeastOneExists(hasSetTextAction() and hasText("@host ", substring = true), 20_000)
        vm.leave()
    }

    // A seat's user card -> Report -> Cancel (UserCardHideReport, ToolsSheetAction kind 15) closes only the
    // picker; Report again -> a reason (UserCardSubmitReport): the picker and the card close.
    @Test
    fun theUserCardReportsItsUser() {
        val vm = RoomViewModel(ApplicationProvider.getApplicationContext())
        compose.setContent { RoomScreen(roomId, {}, {}, {}, vm, {}, {}) }
        compose.waitUntilAtLeastOneExists(hasText("host: welcome"), 20_000)
        compose.onNodeWithText("\u2605 host").performClick()
        compose.waitUntilAtLeastOneExists(hasText("Report"), 20_000)
        compose.waitForIdle()
        compose.onNodeWithText("Report").performSemanticsAction(SemanticsActions.OnClick)
        compose.waitUntilAtLeastOneExists(hasText("Report host"), 20_000)
        compose.onNode(hasText("Cancel") and hasAnyAncestor(isDialog())).performClick()
        compose.waitUntilDoesNotExist(hasText("Report host"), 20_000)
        compose.onNodeWithText("Tag @host in chat").assertExists()
        compose.onNodeWithText("Report").performSemanticsAction(SemanticsActions.OnClick)
        compose.waitUntilAtLeastOneExists(hasText("Report host"), 20_000)
        compose.onNodeWithText("Spam or scam").performClick()
        compose.waitUntilDoesNotExist(hasText("Report host"), 20_000)
        compose.waitUntilDoesNotExist(hasText("Tag @host in chat"), 20_000)
        vm.leave()
    }

    // A tap on an empty seat takes it (RoomActionFn kind 2, the room screen's seat tap): "Leave seat"
    // shows; then the keyboard's Send key posts the draft (RoomActionFn kind 0).
    @Test
    fun anEmptySeatTapSeatsUsAndTheKeyboardSends() {
        val vm = RoomViewModel(ApplicationProvider.getApplicationContext())
        compose.setContent { RoomScreen(roomId, {}, {}, {}, vm, {}, {}) }
        compose.waitUntilAtLeastOneExists(hasText("host: welcome"), 20_000)
        compose.onAllNodes(hasContentDescription("Empty seat"))[0].performClick()
        compose.waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idle(); vm.s.value.mySeat != null }
        compose.waitUntilAtLeastOneExists(hasText("Leave seat"), 20_000)
        compose.onNode(hasSetTextAction()).performTextInput("seated now")
        compose.onNode(hasSetTextAction()).performImeAction()
        compose.waitUntilAtLeastOneExists(hasText("ann: seated now"), 20_000)
        // "Leave seat" asks first; the dialog's Leave seat (ConfirmLeaveSeat) steps us down.
        compose.onNodeWithText("Leave seat").performClick()
        compose.waitUntil(20_000) { compose.onAllNodes(hasText("Leave seat")).fetchSemanticsNodes().size == 2 }
        compose.onAllNodes(hasText("Leave seat"))[1].performClick()
        compose.waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idle(); vm.s.value.mySeat == null }
        vm.leave()
    }

    // ann's own room: Tools -> World msg -> a line (RoomCallbackFunction kind 13) -> "Send to every room": the
    // server answers that world messages are a VIP privilege (ann is no VIP), and the room shows it.
    @Test
    fun toolsGridWorldMessageIsRefusedWithoutVip() {
        val hallId = runBlocking { ApiClient.createRoom(mapOf("name" to "Town hall", "kind" to "audio")).getOrThrow().id }
        val vm = RoomViewModel(ApplicationProvider.getApplicationContext())
        compose.setContent { RoomScreen(hallId, {}, {}, {}, vm, {}, {}) }
        compose.waitUntilAtLeastOneExists(hasText("Town hall"), 20_000)
        compose.onNodeWithText("Tools").performClick()
        compose.waitUntilAtLeastOneExists(hasText("World msg"), 20_000)
        compose.waitForIdle()
        compose.onNodeWithText("World msg").performClick()
        compose.waitUntilAtLeastOneExists(hasText("Send to every room"), 20_000)
        compose.waitForIdle()
        compose.onNode(hasSetTextAction() and hasText("Say it to the whole of Chatterbox (80 characters)")).performTextInput("Hello rooms")
        compose.onNodeWithText("Send to every room").performClick()
        compose.waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idle(); ShadowToast.getTextOfLatestToast() == "World messages are a VIP privilege" }
        vm.leave()
    }

    // ann's own room: Tools -> Manage -> "Entry reminder": the typed line (RoomCallbackFunction kind 6) is saved
    // as the room's welcome line.
    @Test
    fun theManageSheetSavesTheEntryReminder() {
        val clubId = runBlocking { ApiClient.createRoom(mapOf("name" to "Book club", "kind" to "audio")).getOrThrow().id }
        val vm = RoomViewModel(ApplicationProvider.getApplicationContext())
        compose.setContent { RoomScreen(clubId, {}, {}, {}, vm, {}, {}) }
        compose.waitUntilAtLeastOneExists(hasText("Book club"), 20_000)
        compose.onNodeWithText("Tools").performClick()
        compose.waitUntilAtLeastOneExists(hasText("Manage"), 20_000)
        compose.waitForIdle()
        compose.onNodeWithText("Manage").performClick()
        compose.waitUntilAtLeastOneExists(hasText("Entry reminder"), 20_000)
        compose.waitForIdle()
        compose.onNodeWithText("Entry reminder").performSemanticsAction(SemanticsActions.OnClick)
        val field = hasSetTextAction() and hasText("Welcome to my room! Say hi \uD83D\uDC4B")
        compose.waitUntilAtLeastOneExists(field, 20_000)
        compose.onNode(field).performTextInput("Be kind")
        compose.onNodeWithText("Save").performClick()
        compose.waitUntil(20_000) {
            shadowOf(Looper.getMainLooper()).idle()
            backend.store.table("rooms").first { it["id"]?.toString() == "$clubId" }["welcome_msg"]?.jsonPrimitive?.content == "Be kind"
        }
        vm.leave()
    }

    // Tools -> Fluent: the sheet's "Fluent" row (RoomViewModelSheetAction kind 2) sets fluent mode and closes the sheet.
    @Test
    fun theFluentSheetSwitchesToFluentMode() {
        val vm = RoomViewModel(ApplicationProvider.getApplicationContext())
        compose.setContent { RoomScreen(roomId, {}, {}, {}, vm, {}, {}) }
        compose.waitUntilAtLeastOneExists(hasText("host: welcome"), 20_000)
        compose.onNodeWithText("Tools").performClick()
        compose.waitUntilAtLeastOneExists(hasText("Fluent"), 20_000)
        compose.waitForIdle()
        compose.onNodeWithText("Fluent").performClick()
        compose.waitUntilAtLeastOneExists(hasText("Lower bitrate, fewer drops on weak networks."), 20_000)
        compose.waitForIdle()
        compose.onNodeWithText("Lower bitrate, fewer drops on weak networks.").performSemanticsAction(SemanticsActions.OnClick)
        compose.waitUntil(20_000) { vm.s.value.fluent }
        compose.waitUntilDoesNotExist(hasText("Lower bitrate, fewer drops on weak networks."), 20_000)
        vm.leave()
    }

    // ann's own live: Leave -> "End live for everyone" asks first; Cancel (ExitSheetCloseButton) only closes the
    // question, "End live" (ExitSheetEndButton) ends the live for everyone (end_room) and leaves the screen.
    @Test
    fun theExitSheetEndsTheLiveForEveryone() {
        val liveId = runBlocking { ApiClient.createRoom(mapOf("name" to "Last call", "kind" to "audio")).getOrThrow().id }
        val vm = RoomViewModel(ApplicationProvider.getApplicationContext())
        var left = false
        compose.setContent { RoomScreen(liveId, { left = true }, {}, {}, vm, {}, {}) }
        compose.waitUntilAtLeastOneExists(hasText("Last call"), 20_000)
        compose.onNodeWithContentDescription("Leave").performClick()
        compose.waitUntilAtLeastOneExists(hasText("End live for everyone"), 20_000)
        compose.waitForIdle()
        compose.onNodeWithText("End live for everyone").performSemanticsAction(SemanticsActions.OnClick)
        compose.waitUntilAtLeastOneExists(hasText("End the live for everyone?"), 20_000)
        compose.onNodeWithText("Cancel").performClick()
        compose.waitUntilDoesNotExist(hasText("End the live for everyone?"), 20_000)
        compose.onNodeWithText("End live for everyone").performSemanticsAction(SemanticsActions.OnClick)
        compose.waitUntilAtLeastOneExists(hasText("End the live for everyone?"), 20_000)
        compose.onNodeWithText("End live").performClick()
        compose.waitUntil(20_000) {
            shadowOf(Looper.getMainLooper()).idle()
            left && backend.store.table("rooms").first { it["id"]?.toString() == "$liveId" }["status"]?.jsonPrimitive?.content == "ended"
        }
    }

    // Tools -> Ludo (RoomThunk kind 2) shows the room's Ludo table; "Open table" and "Join" (VideoRoomAction kinds
    // 15 / 16) go to room.php?a=ludo, and the table comes back with ann seated.
    @Test
    fun theToolsGridOpensTheLudoTable() {
        val gameId = runBlocking { ApiClient.createRoom(mapOf("name" to "Game night", "kind" to "audio")).getOrThrow().id }
        val vm = RoomViewModel(ApplicationProvider.getApplicationContext())
        compose.setContent { RoomScreen(gameId, {}, {}, {}, vm, {}, {}) }
        compose.waitUntilAtLeastOneExists(hasText("Game night"), 20_000)
        compose.onNodeWithText("Tools").performClick()
        compose.waitUntilAtLeastOneExists(hasText("Ludo"), 20_000)
        compose.waitForIdle()
        compose.onNodeWithText("Ludo").performClick()
        compose.waitUntilAtLeastOneExists(hasText("Open table"), 20_000)
        compose.onNodeWithText("Open table").performClick()
        compose.waitUntilAtLeastOneExists(hasText("Join"), 20_000)
        compose.onNodeWithText("Join").performClick()
        compose.waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idle(); compose.onAllNodes(hasText("1/4 at the table")).fetchSemanticsNodes().isNotEmpty() }
        assertEquals(0, vm.s.value.ludo?.me)
        // Another player joins; the room hears only the table's new version (RoomEventCollector -> onData).
        signUp("bo")
        val v = runBlocking { ApiClient.fetchLudo("join", gameId).getOrThrow().game!!.version }
        vm.onData("{\"t\":\"ludo\",\"v\":$v}".toByteArray(), null)
        compose.waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idle(); compose.onAllNodes(hasText("2/4 at the table")).fetchSemanticsNodes().isNotEmpty() }
        vm.leave()
    }

    // Two live video rooms make the reel: a swipe up over the stage (RoomSwipe, RoomGridComposable kind 2) enters
    // the next one (swipeLive over rooms.php?a=list&filter=live); a tap there is no swipe and sends a heart.
    @Test
    fun aSwipeUpGoesToTheNextLiveVideoRoom() {
        Session.signOut()
        signUp("cy")
        val (first, second) = runBlocking {
            ApiClient.createRoom(mapOf("name" to "Reel one", "kind" to "video")).getOrThrow().id to
                ApiClient.createRoom(mapOf("name" to "Reel two", "kind" to "video")).getOrThrow().id
        }
        val vm = RoomViewModel(ApplicationProvider.getApplicationContext())
        compose.setContent { RoomScreen(first, {}, {}, {}, vm, {}, {}) }
        compose.waitUntilAtLeastOneExists(hasText("Go live"), 20_000)
        compose.waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idle(); vm.s.value.canSwipe }
        // From the stage's left margin, where no cell is.
        val cell = compose.onNodeWithText("Go live").fetchSemanticsNode().boundsInRoot
        compose.onRoot().performTouchInput { click(Offset(2f, cell.center.y)) }
        compose.waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idle(); backend.store.table("room_reactions").isNotEmpty() }
        compose.onRoot().performTouchInput { swipe(Offset(2f, cell.center.y), Offset(2f, cell.center.y - 400f), 300) }
        compose.waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idle(); vm.s.value.entry?.room?.id == second }
        compose.waitUntilAtLeastOneExists(hasText("Reel two"), 20_000)
        vm.leave()
    }

    // On a voice stage a tap that no seat takes sends one heart (the stage box's TapHeartsSender): at the seats grid's
    // left edge and between two empty seats; a tap on the host's seat opens their card and sends none.
    @Test
    fun aTapBetweenTheSeatsSendsAHeart() {
        val vm = RoomViewModel(ApplicationProvider.getApplicationContext())
        compose.setContent { RoomScreen(roomId, {}, {}, {}, vm, {}, {}) }
        compose.waitUntilAtLeastOneExists(hasText("host: welcome"), 20_000)
        val hearts = { backend.store.table("room_reactions").count { it["emoji"].toString().trim('"') == "\u2764\ufe0f" } }
        val (a, b) = compose.onAllNodes(hasContentDescription("Empty seat")).fetchSemanticsNodes().take(2).map { it.boundsInRoot.center }
        compose.onRoot().performTouchInput { click(Offset(1f, a.y)) }
        compose.waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idle(); hearts() == 1 }
        compose.onRoot().performTouchInput { click(Offset((a.x + b.x) / 2, a.y)) }
        compose.waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idle(); hearts() == 2 }
        compose.onNodeWithText("\u2605 host").performClick()
        compose.waitUntilAtLeastOneExists(hasText("Tag @host in chat"), 20_000)
        // Time for a heart the seat tap might have sent to reach the backend.
        Thread.sleep(1_000)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, hearts())
        vm.leave()
    }

    // Tools -> Performance (managers) opens the perf sheet (PerfSheet, RoomStateComposeLambda kind 2); its metric
    // tabs switch through PkSheetThunk kind 5.
    @Test
    fun theToolsGridOpensThePerfSheet() {
        val perfId = runBlocking { ApiClient.createRoom(mapOf("name" to "Stats hour", "kind" to "audio")).getOrThrow().id }
        val vm = RoomViewModel(ApplicationProvider.getApplicationContext())
        compose.setContent { RoomScreen(perfId, {}, {}, {}, vm, {}, {}) }
        compose.waitUntilAtLeastOneExists(hasText("Stats hour"), 20_000)
        compose.onNodeWithText("Tools").performClick()
        compose.waitUntilAtLeastOneExists(hasText("Performance"), 20_000)
        compose.waitForIdle()
        // The tile sits at the foot of the half-open sheet: click it through its semantics action.
        compose.onNodeWithText("Performance").performSemanticsAction(SemanticsActions.OnClick)
        compose.waitUntilAtLeastOneExists(hasText("Performance Status"), 20_000)
        compose.onNodeWithText("\u2726 Live streaming tips").assertExists()
        compose.onNodeWithText("New followers").performClick()
        compose.waitForIdle()
        vm.leave()
    }
}
