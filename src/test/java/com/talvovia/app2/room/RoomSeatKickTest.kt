/*
 * Robolectric Compose tests that drive the room screen as the host and check seat removal against
 * a local backend. A rule chain runs the room setup before the activity rule: it starts the
 * backend, registers two users, seats each one, and signs the host back in. Each test builds its
 * own RoomViewModel, renders RoomScreen, and waits for bo's name. It then clicks through a menu or
 * sheet and polls the backend store or the view-model state until the seat change shows. Each test
 * ends with vm.leave().
 */
package com.talvovia.app2.room

import com.talvovia.app2.MainThreadEffects
import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ApplicationProvider
import app.api.ApiClient
import app.api.AuthHeaderInterceptor
import backend.LocalBackend
import com.talvovia.app2.data.Session
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.OkHttpClient
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The host removes a listener from their seat through the seat menu, after the room screen asks (PairInvoker), or
 * empties every seat (Tools -> Clear seats).
 */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class RoomSeatKickTest {
    /**
     * The activity rule is wrapped by the room resource in the rule chain, so the backend and
     * session exist before the activity starts.
     */
    private val compose = createAndroidComposeRule<ComponentActivity>(MainThreadEffects())
    private lateinit var backend: LocalBackend
    private var roomId = 0
    /**
     * These are set in before() and read by every test and by boSeated().
     */
    private var boId = 0

    /**
     * This signs the new user in on this device as a side effect, so the last signUp decides who
     * is signed in until Session.signIn is called again.
     */
    private fun signUp(name: String) = runBlocking {
        val auth = ApiClient.register(name, "$name@mail.example", "pw", null, "2000-01-01", null).getOrThrow()
        Session.signIn(auth.token!!, auth.user!!)
        auth
    }

    // "kim" opens a room and sits on seat 1, "bo" takes seat 2; then kim is signed in on this device.
    private val room = object : ExternalResource() {
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<Application>()
            // Robolectric must know the ComponentActivity before the compose rule can launch it.
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
            Session.init(app)
            ApiClient.httpClient = OkHttpClient.Builder().addInterceptor(AuthHeaderInterceptor()).build()
            backend = LocalBackend().start().install()
            val kim = signUp("kim")
            runBlocking {
                roomId = ApiClient.createRoom(mapOf("name" to "Late show", "kind" to "audio")).getOrThrow().id
                ApiClient.getRoomChat("take_seat", roomId, "seat_num" to 1).getOrThrow()
            }
            // After this line bo is the signed-in user, so the next take_seat call places bo on
            // seat 2.
            boId = signUp("bo").user!!.id
            runBlocking { ApiClient.getRoomChat("take_seat", roomId, "seat_num" to 2).getOrThrow() }
            // This switches the device back to kim, so the screen is seen by the host who can
            // remove and clear seats.
            Session.signIn(kim.token!!, kim.user!!)
        }

        // This runs after the compose rule has torn down, because room is the outer rule.
        override fun after() = backend.close()
    }

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(room).around(compose)

    /**
     * A row counts only if both room_id and user_id parse as ints that match. A missing or
     * non-integer field gives null and never matches.
     */
    private fun boSeated() = backend.store.table("room_seats").any {
        it["room_id"]?.jsonPrimitive?.intOrNull == roomId && it["user_id"]?.jsonPrimitive?.intOrNull == boId
    }

    @Test
    fun theHostRemovesAListenerAfterConfirming() {
        val vm = RoomViewModel(ApplicationProvider.getApplicationContext())
        compose.setContent { RoomScreen(roomId, {}, {}, {}, vm, {}, {}) }
        // The 20_000 is a timeout in milliseconds for the room to load and show bo's seat.
        compose.waitUntilAtLeastOneExists(hasText("bo"), 20_000)
        compose.onNodeWithText("bo").performTouchInput { longClick() }
        compose.waitUntilAtLeastOneExists(hasText("Remove from room"), 20_000)
        // This lets the menu finish composing before the click is sent to it.
        compose.waitForIdle()
        compose.onNodeWithText("Remove from room").performClick()
        compose.waitUntilAtLeastOneExists(hasText("Remove bo from the room?"), 20_000)
        // This checks that opening the confirmation alone leaves bo seated, so the later removal
        // comes from the Remove button.
        assert(boSeated())
        compose.onNodeWithText("Remove").performClick()
        // This polls the backend store, not the UI, until bo's row is gone.
        compose.waitUntil(20_000) { !boSeated() }
        vm.leave()
    }

    // A tap on bo's seat opens the user card; its "Remove from room" (RoomToolsThunk2) closes the card and asks first.
    @Test
    fun theHostRemovesAListenerFromTheUserCard() {
        val vm = RoomViewModel(ApplicationProvider.getApplicationContext())
        compose.setContent { RoomScreen(roomId, {}, {}, {}, vm, {}, {}) }
        compose.waitUntilAtLeastOneExists(hasText("bo"), 20_000)
        compose.onNodeWithText("bo").performClick()
        compose.waitUntilAtLeastOneExists(hasText("Remove from room"), 20_000)
        compose.waitForIdle()
        // This invokes the node's click action directly instead of injecting a touch gesture.
        compose.onNodeWithText("Remove from room").performSemanticsAction(SemanticsActions.OnClick)
        compose.waitUntilAtLeastOneExists(hasText("Remove bo from the room?"), 20_000)
        assert(boSeated())
        compose.onNodeWithText("Remove").performClick()
        compose.waitUntil(20_000) { !boSeated() }
        vm.leave()
    }

    // Tools -> "Clear seats" asks first; its Clear (ToolsClearConfirm) empties every seat (clear_seats).
    @Test
    fun theHostClearsEverySeat() {
        val vm = RoomViewModel(ApplicationProvider.getApplicationContext())
        compose.setContent { RoomScreen(roomId, {}, {}, {}, vm, {}, {}) }
        compose.waitUntilAtLeastOneExists(hasText("bo"), 20_000)
        compose.onNodeWithText("Tools").performClick()
        compose.waitUntilAtLeastOneExists(hasText("Clear seats"), 20_000)
        compose.waitForIdle()
        compose.onNodeWithText("Clear seats").performSemanticsAction(SemanticsActions.OnClick)
        compose.waitUntilAtLeastOneExists(hasText("Clear all seats?"), 20_000)
        compose.onNodeWithText("Clear").performClick()
        // Each poll runs pending main-looper work first, then checks that the view-model shows no
        // occupied seat.
        compose.waitUntil(20_000) { shadowOf(android.os.Looper.getMainLooper()).idle(); vm.s.value.seats.none { it.user_id != null } }
        // Besides the UI state, the stored table must end with no rows at all, including kim's own
        // seat.
        assert(backend.store.table("room_seats").isEmpty())
        vm.leave()
    }

    // The gift sheet, open while bo leaves his seat on his own phone, no longer offers bo: with
    // nobody else seated it says there is nobody to send a gift to.
    @Test
    fun theGiftSheetDropsAGuestWhoLeavesTheirSeat() {
        val vm = RoomViewModel(ApplicationProvider.getApplicationContext())
        compose.setContent { RoomScreen(roomId, {}, {}, {}, vm, {}, {}) }
        compose.waitUntilAtLeastOneExists(hasText("bo"), 20_000)
        compose.onNodeWithText("Gift").performSemanticsAction(SemanticsActions.OnClick)
        compose.waitUntilAtLeastOneExists(hasText("All"), 20_000)
        // The empty-state text must be absent while bo is still seated, so its later appearance
        // shows the change.
        assert(compose.onAllNodes(hasText("Nobody to send a gift to yet")).fetchSemanticsNodes().isEmpty())
        // This deletes bo's row straight from the store, with no API call, so the app has to
        // notice the change by itself.
        backend.store.table("room_seats").removeIf { it["user_id"]?.jsonPrimitive?.intOrNull == boId }
        // idleFor advances the main looper clock by 200 ms on every poll, so work posted with a
        // delay gets a chance to run.
        compose.waitUntil(20_000) { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200)); vm.s.value.seats.none { it.user_id == boId } }
        compose.waitUntilAtLeastOneExists(hasText("Nobody to send a gift to yet"), 20_000)
        vm.leave()
    }
}
