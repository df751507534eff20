/*
 * Checks the author's "Seen by" list in the story viewer. The server block switches sessions three
 * times: lee uploads a story, max marks it seen, and lee signs back in, so the app starts as the
 * author with one recorded view.
 */
package com.talvovia.app2

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.api.ApiClient
import com.talvovia.app2.data.Session
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The author of a story sees who viewed it in the story viewer ("Seen by": social.php?a=story_views, FeedList). */
@RunWith(RobolectricTestRunner::class)
@Config(application = TalvoViaApp::class)
class StoryViewersTest {
    private val app = createAndroidComposeRule<MainActivity>(MainThreadEffects())
    private var lee = 0

    private val server = BackendBeforeStart {
        val viewer = ApiClient.register("max", "max@mail.example", "secret12", null, "2000-01-01", null).getOrThrow()
        val host = ApiClient.register("lee", "lee@mail.example", "secret12", null, "2000-01-01", null).getOrThrow()
        lee = host.user!!.id
        Session.signIn(host.token!!, host.user!!)
        val story = ApiClient.uploadStory(byteArrayOf(1, 2, 3), "Morning run", "public").getOrThrow().id
        Session.signIn(viewer.token!!, viewer.user!!)
        ApiClient.markStorySeen(story).getOrThrow()
        // Signing lee in again is what makes the viewer show the author's "Seen by" control when
        // the app starts.
        Session.signIn(host.token!!, host.user!!)
    }

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(server).around(app)

    @Test
    fun theAuthorSeesWhoViewedTheStory() {
        app.open("story/$lee", "Morning run")
        app.onNodeWithText("Seen by").performClick()
        app.waitFor("@max")
        // The count in this label is 1 because only max marked the story seen.
        app.waitFor("Seen by 1 · close")
    }
}
