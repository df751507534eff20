package app.ui2

import com.talvovia.app2.MainThreadEffects
import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.click
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import app.api.ApiClient
import app.api.AuthHeaderInterceptor
import backend.LocalBackend
import com.talvovia.app2.data.Session
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SocialScreensTest {
    private val compose = createAndroidComposeRule<ComponentActivity>(MainThreadEffects())
    private lateinit var backend: LocalBackend

    // Starts the local backend; "bob" shares a post, then "ann" signs in on this device.
    private val setup = object : ExternalResource() {
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<Application>()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
            Session.init(app)
            ApiClient.httpClient = OkHttpClient.Builder().addInterceptor(AuthHeaderInterceptor()).build()
            backend = LocalBackend().start().install()
            signUp("ann")
            bobId = signUp("bob")
            postId = runBlocking { ApiClient.createPost(arrayListOf(byteArrayOf(1, 2, 3)), "Sunset at the pier #sea", "Goa", "public", "everyone").getOrThrow().id }
            runBlocking { ApiClient.sendDm(0, annId, "hi ann", null).getOrThrow() }
            annId = signUp("ann", again = true)
        }

        override fun after() = backend.close()
    }
    private var postId = 0
    private var bobId = 0
    private var annId = 0

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(setup).around(compose)

    private fun signUp(name: String, again: Boolean = false): Int = runBlocking {
        val auth = if (again) ApiClient.login(name, "pw").getOrThrow()
        else ApiClient.register(name, "$name@mail.example", "pw", null, "2000-01-01", null).getOrThrow()
        Session.signIn(auth.token!!, auth.user!!)
        auth.user!!.id.also { if (name == "ann") annId = it }
    }

    @Test
    fun homeFeedShowsTheSharedPostAndLovesIt() {
        val opened = ArrayList<Any?>()
        compose.setContent { AppScreens.HomeScreen({ opened += it }, { opened += it }, {}, {}, {}, currentComposer, 0) }
        // The post sits below the story, live and discover strips: scroll the feed (the first list) to it.
        compose.waitUntil(30_000) {
            runCatching { compose.onAllNodes(hasScrollToIndexAction()).onFirst().performScrollToNode(hasText("Sunset at the pier #sea")) }.isSuccess
        }

        compose.onNodeWithContentDescription("Love").performScrollTo().performClick()
        compose.waitUntil(30_000) { compose.onAllNodesWithContentDescription("Unlove").fetchSemanticsNodes().isNotEmpty() }
        assertEquals("love", runBlocking { ApiClient.postDetail(postId).getOrThrow().post?.my_reaction })

        compose.onNodeWithContentDescription("Comments").performScrollTo().performClick()
        assertEquals(listOf<Any?>("post/$postId"), opened)
        // A single tap on the photo opens the post too (PostIdClickHandler).
        compose.onNodeWithContentDescription("Post photo").performScrollTo().performTouchInput { click() }
        compose.waitUntil(20_000) { opened.size == 2 }
        assertEquals(listOf<Any?>("post/$postId", "post/$postId"), opened)
    }

    @Test
    fun scrollingToTheEndOfTheHomeFeedLoadsTheNextPage() {
        // Ten newer posts fill the first page (10 a page); bob's post comes only with the next one.
        runBlocking { (1..10).forEach { ApiClient.createPost(ArrayList(), "Note $it", "", "public", "everyone").getOrThrow() } }
        compose.setContent { AppScreens.HomeScreen({}, {}, {}, {}, {}, currentComposer, 0) }
        compose.waitUntil(30_000) {
            runCatching { compose.onAllNodes(hasScrollToIndexAction()).onFirst().performScrollToNode(hasText("Note 1")) }.isSuccess
        }
        compose.waitUntil(30_000) {
            runCatching { compose.onAllNodes(hasScrollToIndexAction()).onFirst().performScrollToNode(hasText("Sunset at the pier #sea")) }.isSuccess
        }
    }

    @Test
    fun threadShowsTheMessageReceivedAndTheOneSent() {
        compose.setContent { screens.ThreadScreen(bobId, {}, {}, {}, currentComposer, 0) }
        compose.waitUntil(30_000) { compose.onAllNodesWithText("hi ann").fetchSemanticsNodes().isNotEmpty() }

        compose.onNode(hasSetTextAction()).performTextInput("hello bob")
        compose.onNodeWithContentDescription("Send").performClick()
        compose.waitUntil(30_000) { compose.onAllNodesWithText("hello bob").fetchSemanticsNodes().isNotEmpty() }
        assertEquals(listOf("hi ann", "hello bob"), runBlocking { ApiClient.getThread(bobId).getOrThrow().messages.map { it.body } })
    }
}
