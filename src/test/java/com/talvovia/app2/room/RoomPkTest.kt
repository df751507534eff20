package com.talvovia.app2.room

import android.app.Application
import android.content.ComponentName
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.test.core.app.ApplicationProvider
import app.api.ApiClient
import app.api.AuthHeaderInterceptor
import backend.LocalBackend
import com.talvovia.app2.MainThreadEffects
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.talvovia.app2.data.AuthResponse

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class RoomPkTest {
    private val compose = createAndroidComposeRule<ComponentActivity>(MainThreadEffects())
    private lateinit var backend: LocalBackend
    private var roomA = 0
    private var roomB = 0
    private lateinit var ana: AuthResponse
    private lateinit var ben: AuthResponse

    private fun signUp(name: String) = runBlocking {
        val auth = ApiClient.register(name, "$name@mail.example", "pw", null, "2000-01-01", null).getOrThrow()
        Session.signIn(auth.token!!, auth.user!!)
        auth
    }

    // "ana" is live in a video room; "ben" hosts another room and challenges ana's to a PK.
    private val rooms = object : ExternalResource() {
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<Application>()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
            Session.init(app)
            ApiClient.httpClient = OkHttpClient.Builder().addInterceptor(AuthHeaderInterceptor()).build()
            backend = LocalBackend().start().install()
            ana = signUp("ana")
            roomA = runBlocking { ApiClient.createRoom(mapOf("name" to "Ana live", "kind" to "video")).getOrThrow().id }
            ben = signUp("ben")
            roomB = runBlocking { ApiClient.createRoom(mapOf("name" to "Ben live", "kind" to "audio")).getOrThrow().id }
        }

        override fun after() = backend.close()
    }

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(rooms).around(compose)

    @Test
    fun hostInvitesALiveRoomFromThePkSheetAndItsHostSeesTheInvite() {
        val benVm = RoomViewModel(ApplicationProvider.getApplicationContext())
        val anaVm = RoomViewModel(ApplicationProvider.getApplicationContext())
        var anaShown by mutableStateOf(false)
        compose.setContent {
            if (anaShown) RoomScreen(roomA, {}, {}, {}, anaVm, {}, {}) else RoomScreen(roomB, {}, {}, {}, benVm, {}, {})
        }
        // ben: Tools -> PK: the sheet lists the other live room (ana's), and Invite sends the PK invite.
        compose.waitUntilAtLeastOneExists(hasText("Ben live"), 20_000)
        compose.onNodeWithText("Tools").performClick()
        compose.waitUntilAtLeastOneExists(hasText("PK"), 20_000)
        compose.waitForIdle()
        // Through the tile's click action: the grid's third row sits below the sheet's first stop on the test's small screen.
        compose.onNodeWithText("PK").performSemanticsAction(SemanticsActions.OnClick)
        compose.waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idle(); benVm.s.value.pkTargets != null }
        compose.waitUntilAtLeastOneExists(hasText("Ana live", substring = true), 20_000)
        compose.onNodeWithText("10 min").performSemanticsAction(SemanticsActions.OnClick)
        compose.onNodeWithText("Invite").performSemanticsAction(SemanticsActions.OnClick)
        compose.waitUntilDoesNotExist(hasText("Room PK"), 20_000)
        // ana, in her own room: the poll brings ben's invite card.
        Session.signIn(ana.token!!, ana.user!!)
        anaShown = true
        compose.waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idle(); anaVm.s.value.pkInvite != null }
        compose.waitUntilAtLeastOneExists(hasText("ben challenges you to a 10-minute PK"), 20_000)
        anaVm.leave()
    }

    @Test
    fun hostAcceptsAPkSeesItsBarAndStageAndEndsIt() {
        // ben (signed in last) challenges ana's room to a PK; then ana is signed in on this device.
        runBlocking {
            ApiClient.getRoomChat("pk_invite", roomB, "target_room_id" to roomA, "target_uid" to ana.user!!.id, "minutes" to 5, "punishment" to "sing a song").getOrThrow().let { check(it.ok) { it.error ?: "pk_invite refused" } }
        }
        Session.signIn(ana.token!!, ana.user!!)
        val vm = RoomViewModel(ApplicationProvider.getApplicationContext())
        compose.setContent { RoomScreen(roomA, {}, {}, {}, vm, {}, {}) }
        // The poll brings ben's invite; ana accepts it on the invite card.
        compose.waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idle(); vm.s.value.pkInvite != null }
        compose.waitUntilAtLeastOneExists(hasText("ben challenges you to a 5-minute PK"), 20_000)
        // Through the button's click action: on the test's small screen the card sits below the
        // camera grid's square, out of a tap's reach.
        compose.onNodeWithText("Accept").performSemanticsAction(SemanticsActions.OnClick)
        // The poll's PK: the bar with both hosts and its end button; the stage shows the two hosts
        // side by side instead of the camera grid.
        compose.waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idle(); vm.s.value.pk != null }
        compose.waitUntilAtLeastOneExists(hasText("End PK"), 20_000)
        compose.onAllNodesWithText("ben").assertCountEquals(2)
        compose.onNodeWithText("Punishment: sing a song").assertExists()
        compose.onNodeWithText("Go live").assertDoesNotExist()
        compose.onNodeWithText("End PK").performClick()
        // pk_end, then the poll: the bar goes and the result (no gifts: a draw) shows until tapped.
        compose.waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idle(); vm.s.value.pkResult != null }
        compose.waitUntilAtLeastOneExists(hasText("PK draw"), 20_000)
        compose.waitUntilDoesNotExist(hasText("End PK"), 20_000)
        compose.waitUntilAtLeastOneExists(hasText("Go live"), 20_000)
        compose.onNodeWithText("PK draw").performClick()
        compose.waitUntilDoesNotExist(hasText("PK draw"), 20_000)
        vm.leave()
    }
}
