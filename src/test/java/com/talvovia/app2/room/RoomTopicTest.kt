package com.talvovia.app2.room

import com.talvovia.app2.MainThreadEffects
import android.app.Application
import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextReplacement
import kotlinx.serialization.json.jsonPrimitive
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.api.ApiClient
import app.ui2.HostActivityRule
import app.ui2.LocalBackendRule
import com.talvovia.app2.data.Session
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The room topic: the host turns the topic function on from the Tools grid; the room then shows it. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class RoomTopicTest {
    private val server = LocalBackendRule()
    private val compose = createAndroidComposeRule<ComponentActivity>(MainThreadEffects())

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(HostActivityRule()).around(server).around(compose)

    private fun topicOnServer(roomId: Int): String? =
        server.backend.store.table("rooms").first { it["id"]?.toString() == "$roomId" }["topic_on"]?.toString()

    private fun topicTextOnServer(roomId: Int): String? =
        server.backend.store.table("rooms").first { it["id"]?.toString() == "$roomId" }["topic"]?.jsonPrimitive?.content

    @Test
    fun hostTurnsTheTopicOnAndTheRoomShowsIt() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val roomId = runBlocking {
            val auth = ApiClient.register("tia", "tia@mail.example", "pw", null, "2000-01-01", null).getOrThrow()
            Session.signIn(auth.token!!, auth.user!!)
            ApiClient.createRoom(mapOf("name" to "Talk night", "kind" to "audio")).getOrThrow().id
        }
        val vm = RoomViewModel(app)
        compose.setContent { RoomScreen(roomId, {}, {}, {}, vm, {}, {}) }
        compose.waitUntilAtLeastOneExists(hasText("Talk night"), 10_000)
        compose.onNodeWithText("Tools").performClick()
        compose.waitUntilAtLeastOneExists(hasText("Topic"), 10_000)
        compose.waitForIdle()
        compose.onNodeWithText("Topic").performClick()
        compose.waitUntilAtLeastOneExists(hasText("Topic function"), 10_000)
        compose.waitForIdle()
        // "Random" picks a topic from TOPICS; the switch then stores it and turns the function on.
        compose.onNodeWithText("Random").performClick()
        compose.waitUntil(10_000) { TOPICS.any { compose.onAllNodesWithText(it).fetchSemanticsNodes().isNotEmpty() } }
        compose.onNode(isToggleable()).performClick()
        // The saves and the room's poll resume on the main looper, whose clock the compose test doesn't move: move it.
        val looper = shadowOf(Looper.getMainLooper())
        compose.waitUntil(20_000) { looper.idleFor(Duration.ofMillis(200)); topicOnServer(roomId) == "1" }
        compose.waitUntil(20_000) { looper.idleFor(Duration.ofMillis(200)); vm.s.value.prefs.topic_on == 1 && vm.s.value.prefs.topic in TOPICS }
        compose.waitUntilAtLeastOneExists(hasText("Participate"), 10_000)
        // "Write your own", then "Use this topic" (RoomSheetAction3 kind 5): the written topic is the room's.
        compose.onNodeWithText("Write your own").performClick()
        // The topic's field starts from the topic (the room's message field is empty).
        val topicField = hasSetTextAction() and hasText(vm.s.value.prefs.topic)
        compose.waitUntilAtLeastOneExists(topicField, 10_000)
        compose.onNode(topicField).performTextReplacement("Open mic night")
        compose.onNodeWithText("Use this topic").performClick()
        compose.waitUntil(20_000) { looper.idleFor(Duration.ofMillis(200)); topicTextOnServer(roomId) == "Open mic night" }
        vm.leave()
    }
}
