package app.ui2

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ApplicationProvider
import app.api.ApiClient
import app.api.AuthHeaderInterceptor
import backend.LocalBackend
import com.talvovia.app2.data.Session
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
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
    private val compose = createAndroidComposeRule<ComponentActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(HostActivityRule()).around(compose)

    private lateinit var backend: LocalBackend

    @Before
    fun start() {
        Session.init(ApplicationProvider.getApplicationContext<Application>())
        ApiClient.httpClient = OkHttpClient.Builder().addInterceptor(AuthHeaderInterceptor()).build()
        backend = LocalBackend().start().install()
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

    @After
    fun stop() = backend.close()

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
}
