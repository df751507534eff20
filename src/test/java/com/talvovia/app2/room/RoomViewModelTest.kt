/*
 * Exercises RoomViewModel with no UI, against a LocalBackend started fresh for each test. Setup
 * has a host create a room, sit on seat 1 and post a message, then signs in a second user whose
 * view model the tests drive. await polls the view model's state and idles the main looper between
 * checks, because results of the view model's calls land there. The tests cover entering, taking a
 * free seat, chatting, being refused a taken seat, and stepping down through the stage tile's
 * remove handler.
 */
package com.talvovia.app2.room

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.api.ApiClient
import app.api.AuthHeaderInterceptor
import backend.LocalBackend
import com.talvovia.app2.data.Session
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RoomViewModelTest {
    private lateinit var backend: LocalBackend
    private lateinit var vm: RoomViewModel
    private var roomId = 0

    private fun signUp(name: String) = runBlocking {
        val auth = ApiClient.register(name, "$name@mail.example", "pw", null, "2000-01-01", null).getOrThrow()
        Session.signIn(auth.token!!, auth.user!!)
    }

    @Before
    fun start() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        Session.init(app)
        // The HTTP client and the backend are set up before the first ApiClient call below.
        ApiClient.httpClient = OkHttpClient.Builder().addInterceptor(AuthHeaderInterceptor()).build()
        backend = LocalBackend().start().install()
        // The host opens a room, sits on seat 1 and greets; then "ann" signs in on this device.
        signUp("host")
        runBlocking {
            roomId = ApiClient.createRoom(mapOf("name" to "Evening talk", "kind" to "audio")).getOrThrow().id
            ApiClient.getRoomChat("take_seat", roomId, "seat_num" to 1).getOrThrow()
            ApiClient.sendChatMessage("send", roomId, arrayOf("body" to "welcome")).getOrThrow()
        }
        // The second user signs up last, so that session is active when the view model is built.
        signUp("ann")
        vm = RoomViewModel(app)
    }

    @After
    fun stop() {
        // Leaves the room first, while the backend still answers, then closes the backend.
        vm.leave()
        backend.close()
    }

    /**
     * Makes up to 200 tries 25 ms apart, about 5 s plus idle time, then fails with the whole state
     * in the message.
     */
    private fun await(what: String, cond: (RoomUiState) -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (cond(vm.s.value)) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out waiting for $what; state: ${vm.s.value}")
    }

    @Test
    fun enteredRoomShowsSeatsAndChatAndFollowsTheServer() {
        vm.enter(roomId)
        await("seats and chat") { it.seats.isNotEmpty() && it.messages.isNotEmpty() }
        assertEquals("Evening talk", vm.s.value.entry?.room?.name)
        assertEquals("host", vm.s.value.seats.first { it.seat_num == 1 }.username)
        assertEquals("welcome", vm.s.value.messages.single().body)

        vm.takeSeat(3)
        await("my seat") { it.mySeat == 3 && it.seats.first { s -> s.seat_num == 3 }.username == "ann" }

        vm.send("hi all")
        await("my message") { it.messages.any { m -> m.body == "hi all" && m.username == "ann" } }
        assertEquals(listOf("welcome", "hi all"), vm.s.value.messages.map { it.body })
    }

    @Test
    fun takenSeatIsRefusedAndMySeatStays() {
        vm.enter(roomId)
        await("seats") { it.seats.isNotEmpty() }
        vm.takeSeat(1)
        // Seat 1 is the host's, so the refusal comes back as a toast and mySeat stays null.
        await("refusal") { it.toast != null }
        assertEquals("This seat is taken", vm.s.value.toast)
        assertNull(vm.s.value.mySeat)
    }

    // The remove button on our own stage tile steps down, as the stage rail's "Leave the seat" does.
    @Test
    fun removingMyOwnStageTileStepsDown() {
        vm.enter(roomId)
        await("seats") { it.seats.isNotEmpty() }
        vm.takeSeat(3)
        await("my seat") { it.mySeat == 3 }
        // Invokes the handler directly with this user's uid, 2 and a tile for this user, as a tap
        // on the tile's remove button would.
        RoomEventHandler2(vm.myUid, 2, vm).invoke(StageTile(vm.myUid, "ann", null, null, true))
        await("stepped down") { it.mySeat == null && !it.onStage }
        assertTrue(vm.s.value.steppedDown)
    }
}
