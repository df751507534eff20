/*
 * Tests the minimized-room bubble and the "still live" resume prompt inside AppShell, with a stub
 * nav graph of two text screens. An ExternalResource starts a LocalBackend and has host create an
 * audio room, then signs in ann. Each test therefore starts as ann unless it signs in again
 * itself. The shell hands out the RoomViewModel that AppShell creates. Tests drive that model
 * directly (enter, minimize, leave) and check the results through the UI and the backend's tables.
 */
package com.talvovia.app2.room

import com.talvovia.app2.MainThreadEffects
import android.app.Application
import android.content.ComponentName
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.material3.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.hasContentDescription
import androidx.navigation.compose.composable
import androidx.test.core.app.ApplicationProvider
import app.api.ApiClient
import app.api.AuthHeaderInterceptor
import backend.LocalBackend
import com.talvovia.app2.AppShell
import com.talvovia.app2.data.Session
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonPrimitive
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
class LiveBubbleTest {
    private val compose = createAndroidComposeRule<ComponentActivity>(MainThreadEffects())
    /**
     * Started in the resource's before, closed in its after; tests read its store to check what
     * the server recorded.
     */
    private lateinit var backend: LocalBackend
    private var roomId = 0

    /**
     * Registers the user and makes it the current session, replacing whoever was signed in before.
     */
    private fun signUp(name: String) = runBlocking {
        val auth = ApiClient.register(name, "$name@mail.example", "pw", null, "2000-01-01", null).getOrThrow()
        Session.signIn(auth.token!!, auth.user!!)
    }

    // "host" opens a room; then "ann" signs in on this device.
    private val room = object : ExternalResource() {
        // Order matters: the activity is registered with the package manager before the compose
        // rule launches it, and Session.init runs before any sign-in. The auth-header client is
        // also set before the first ApiClient call.
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<Application>()
            // Robolectric must know ComponentActivity in the package manager for the compose rule
            // to start it.
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
            Session.init(app)
            ApiClient.httpClient = OkHttpClient.Builder().addInterceptor(AuthHeaderInterceptor()).build()
            backend = LocalBackend().start().install()
            signUp("host")
            runBlocking { roomId = ApiClient.createRoom(mapOf("name" to "Night owls", "kind" to "audio")).getOrThrow().id }
            signUp("ann")
        }

        override fun after() = backend.close()
    }

    /**
     * The room resource wraps the compose rule, so the backend and sign-ins exist before the
     * activity and are torn down after it.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(room).around(compose)

    /**
     * Each RoomViewModel AppShell gives out is passed to onModel. The route lambda ignores its
     * four arguments and installs two text screens, so the room screen's text echoes the route's
     * id.
     */
    private fun shell(onModel: (RoomViewModel) -> Unit) = compose.setContent {
        AppShell(mutableStateOf(null), { _, model -> onModel(model) }) { _, _, _, _ ->
            { graph ->
                graph.composable("home") { Text("home screen") }
                graph.composable("room/{id}") { Text("room screen " + it.arguments?.getString("id")) }
            }
        }
    }

    @Test
    fun aMinimizedRoomFloatsOverOtherScreensAndTheBubbleReopensIt() {
        var vm: RoomViewModel? = null
        shell { vm = it }
        // AppShell must hand over its view model before the room can be entered.
        compose.waitUntil(10_000) { vm != null }
        val model = vm!!
        model.enter(roomId)
        // The room's answer comes back on the main looper, which nothing else runs meanwhile.
        compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); model.s.value.entry != null }
        // While the room is entered but not minimized, no LIVE bubble shows.
        assertEquals(0, compose.onAllNodes(hasText("LIVE")).fetchSemanticsNodes().size)

        // Minimized (the room's top bar or exit sheet): the bubble shows over home.
        model.minimize()
        compose.waitUntilAtLeastOneExists(hasText("LIVE"), 10_000)
        // A tap on the bubble navigates to room/{id}, which the stub renders as "room screen" plus
        // the id.
        compose.onNodeWithText("LIVE").performClick()
        compose.waitUntilAtLeastOneExists(hasText("room screen $roomId"), 10_000)
        // On the room's own screen the bubble is gone.
        assertEquals(0, compose.onAllNodes(hasText("LIVE")).fetchSemanticsNodes().size)
        // Back home and minimized again, the bubble's close button (RoomSheetAction3 kind 10) leaves the room: ann is a listener.
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        // Back pops from the room route to home, where minimizing brings the bubble up again.
        compose.waitUntilAtLeastOneExists(hasText("home screen"), 10_000)
        model.minimize()
        compose.waitUntilAtLeastOneExists(hasContentDescription("Leave"), 10_000)
        compose.onNode(hasContentDescription("Leave")).performClick()
        // An empty room_here table means the server no longer lists ann as present in the room.
        compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); backend.store.table("room_here").isEmpty() }
        model.leave()
    }

    // "host" went live and the app was closed: on the next start the "You're still live" prompt's
    // End live (RoomThunk kind 1) ends that room.
    @Test
    fun theResumePromptEndsALiveLeftRunning() {
        // Signs host back in and joins their own room with join_room, so host is in a room still
        // live when the shell starts.
        runBlocking {
            val auth = ApiClient.login("host", "pw").getOrThrow()
            Session.signIn(auth.token!!, auth.user!!)
            ApiClient.getRoomChat("join_room", roomId).getOrThrow()
        }
        // Cleared so that this start of the shell runs the resume check again.
        ResumeOnce.done = false
        shell { }
        compose.waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idle(); compose.onAllNodes(hasText("You're still live")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("End live").performClick()
        compose.waitUntil(20_000) {
            shadowOf(Looper.getMainLooper()).idle()
            // The id is compared as text against the stored JSON element, and the room must be
            // marked ended.
            backend.store.table("rooms").any { it["id"].toString() == "$roomId" && it["status"]?.jsonPrimitive?.content == "ended" }
        }
        // Ending the live must also close the prompt.
        compose.waitUntilDoesNotExist(hasText("You're still live"), 20_000)
    }
}
