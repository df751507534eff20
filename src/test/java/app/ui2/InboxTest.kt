package app.ui2

import com.talvovia.app2.MainThreadEffects
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import app.api.ApiClient
import com.talvovia.app2.data.Session
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The inbox's thread rows (ThreadListItemContent / ThreadRow): a long press opens the chat's menu; Archive moves it to the Archived tab. */
@RunWith(RobolectricTestRunner::class)
class InboxTest {
    private val compose = createAndroidComposeRule<ComponentActivity>(MainThreadEffects())

    private val server = LocalBackendRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(HostActivityRule()).around(server).around(compose)

    @Before
    fun start() {
        runBlocking {
            val ann = ApiClient.register("ann", "ann@mail.example", "pw", null, "2000-01-01", null).getOrThrow()
            val bob = ApiClient.register("bob", "bob@mail.example", "pw", null, "2000-01-01", null).getOrThrow()
            Session.signIn(bob.token!!, bob.user!!)
            ApiClient.sendDm(0, ann.user!!.id, "hi ann", null).getOrThrow()
            // ann follows bob, so his message is a chat, not a request.
            Session.signIn(ann.token!!, ann.user!!)
            ApiClient.followUser(bob.user!!.id, 1).getOrThrow()
        }
    }

    private fun await(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun aLongPressArchivesTheChat() {
        compose.setContent { Inbox({}, {}) }
        await("hi ann")
        compose.onNodeWithText("hi ann").performTouchInput { longClick() }
        compose.onNodeWithText("Archive").performClick()
        await("No messages yet")
        compose.onNodeWithText("Archived").performClick()
        await("hi ann")
        assertEquals(listOf(true), runBlocking { ApiClient.fetchInbox("archived").getOrThrow().threads.map { it.archived } })
    }

    /** A request's Accept is b0.k2_2 kind 6: the request becomes a chat and the inbox shows it. */
    @Test
    fun anAcceptedRequestBecomesAChat() {
        runBlocking {
            val ann = Session.me.value!!
            val cy = ApiClient.register("cy", "cy@mail.example", "pw", null, "2000-01-01", null).getOrThrow()
            Session.signIn(cy.token!!, cy.user!!)
            ApiClient.sendDm(0, ann.id, "hello from cy", null).getOrThrow()
            val back = ApiClient.login("ann", "pw").getOrThrow()
            Session.signIn(back.token!!, back.user!!)
        }
        compose.setContent { Inbox({}, {}) }
        await("Requests (1)")
        compose.onNodeWithText("Requests (1)").performClick()
        await("hello from cy")
        compose.onNodeWithText("Accept").performClick()
        await("No requests")
        compose.onNodeWithText("Chats").performClick()
        await("hello from cy")
    }

    /** A swipe asks first; Delete runs ChatActionRunner kind 0, which deletes the chat and reloads the inbox. */
    @Test
    fun aSwipedChatIsDeletedOnceConfirmed() {
        compose.setContent { Inbox({}, {}) }
        await("hi ann")
        compose.onNodeWithText("hi ann").performTouchInput { swipeLeft() }
        await("Delete this chat?")
        compose.onNodeWithText("Delete").performClick()
        await("No messages yet")
        assertEquals(emptyList<Int>(), runBlocking { ApiClient.fetchInbox("all").getOrThrow().threads.map { it.thread_id } })
    }
}
