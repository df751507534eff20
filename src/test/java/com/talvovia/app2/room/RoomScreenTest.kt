package com.talvovia.app2.room

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import app.api.ApiClient
import app.api.AuthHeaderInterceptor
import backend.LocalBackend
import com.talvovia.app2.data.Session
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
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
    private val compose = createAndroidComposeRule<ComponentActivity>()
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
        compose.onNodeWithContentDescription("Send").performClick()
        compose.waitUntilAtLeastOneExists(hasText("ann: hi all"), 10_000)
        vm.leave()
    }

    @Test
    fun moreSheetFollowsTheHost() {
        val vm = RoomViewModel(ApplicationProvider.getApplicationContext())
        compose.setContent { RoomScreen(roomId, {}, {}, {}, vm, {}, {}) }
        compose.waitUntilAtLeastOneExists(hasText("host: welcome"), 10_000)
        compose.onNodeWithText("More").performClick()
        compose.waitUntilAtLeastOneExists(hasText("Follow host"), 10_000)
        // Let the sheet finish sliding up before tapping its row.
        compose.waitForIdle()
        compose.onNodeWithText("Follow host").performClick()
        // The row closes the sheet; the server's answer sets the room's follow flag.
        compose.waitUntilDoesNotExist(hasText("Follow host"), 10_000)
        compose.waitUntil(20_000) { vm.s.value.following }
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
}
