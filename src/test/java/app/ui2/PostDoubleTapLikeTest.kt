package app.ui2

import com.talvovia.app2.MainThreadEffects
import androidx.activity.ComponentActivity
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.doubleClick
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performTouchInput
import app.api.ApiClient
import com.talvovia.app2.data.Session
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Route "post": a double tap on the photo likes the post (ToggleLikeAction kind 0 -> ReactionLoader); a second one never unlikes. */
@RunWith(RobolectricTestRunner::class)
class PostDoubleTapLikeTest {
    private val compose = createAndroidComposeRule<ComponentActivity>(MainThreadEffects())

    private val server = LocalBackendRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(HostActivityRule()).around(server).around(compose)

    @Test
    fun aDoubleTapOnThePhotoLikesThePostOnce() {
        val bob = runBlocking { ApiClient.register("bob", "bob@mail.example", "pw", null, "2000-01-01", null).getOrThrow() }
        Session.signIn(bob.token!!, bob.user!!)
        val postId = runBlocking { ApiClient.createPost(arrayListOf(byteArrayOf(1, 2, 3)), "Pier", "Goa", "public", "everyone").getOrThrow().id }
        val ann = runBlocking { ApiClient.register("ann", "ann@mail.example", "pw", null, "2000-01-01", null).getOrThrow() }
        Session.signIn(ann.token!!, ann.user!!)

        compose.setContent { screens.PostDetailScreen(postId, {}, 0, currentComposer, 0) }
        compose.waitUntil(10_000) { compose.onAllNodesWithContentDescription("Post photo").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("Post photo").performTouchInput { doubleClick() }
        compose.waitUntil(10_000) { compose.onAllNodesWithContentDescription("Unlove").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("Post photo").performTouchInput { doubleClick() }
        compose.waitForIdle()

        val post = runBlocking { ApiClient.postDetail(postId).getOrThrow().post!! }
        assertEquals("love" to 1, post.my_reaction to post.reactions)
    }
}
