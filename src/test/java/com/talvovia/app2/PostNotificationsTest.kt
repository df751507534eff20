package com.talvovia.app2

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import android.os.Looper
import app.api.ApiClient
import com.talvovia.app2.data.Session
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Route "post/{id}" from MainActivity, the author's own post: the card's More opens the first commit's PostActionsSheet
 * with the author's rows; "Turn off notifications for this post" runs AppSuspendLambda kind 17 (home.php?a=post_notif),
 * and the card takes the changed post, so the sheet then offers to turn them on again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TalvoViaApp::class)
class PostNotificationsTest {
    private val app = createAndroidComposeRule<MainActivity>(MainThreadEffects())
    private var bob = 0
    private var postId = 0

    private val setUp = BackendBeforeStart {
        val b = ApiClient.register("bob", "bob@mail.example", "secret12", null, "2000-01-01", null).getOrThrow()
        bob = b.user!!.id
        Session.signIn(b.token!!, b.user!!)
        postId = ApiClient.createPost(ArrayList(), "Pier at dusk", "Goa", "public", "everyone").getOrThrow().id
    }

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(setUp).around(app)

    @Test
    fun theAuthorQuietsAPost() {
        app.open("post/$postId", "Pier at dusk")
        app.onNodeWithContentDescription("More").performClick()
        app.waitFor("Turn off notifications for this post")
        app.onNodeWithText("Turn off notifications for this post").performClick()
        app.waitUntil(20_000) {
            setUp.backend.store.table("so_post_quiet").any { (it["a"] as JsonPrimitive).content == "$postId" && (it["b"] as JsonPrimitive).content == "$bob" }
        }
        app.waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idle(); app.onAllNodesWithText("Turn off notifications for this post").fetchSemanticsNodes().isEmpty() }
        app.onNodeWithContentDescription("More").performClick()
        app.waitFor("Turn on notifications for this post")
    }
}
