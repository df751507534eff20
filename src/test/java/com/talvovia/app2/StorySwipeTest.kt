/*
 * Checks that a drag up on a story moves to the next one. Before the activity starts, the server
 * block registers "max" and "lee", uploads two public stories as lee, then signs in as max and
 * follows lee. The test opens lee's stories at the first, drags, and expects the second along with
 * its position counter.
 */
package com.talvovia.app2

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTouchInput
import app.api.ApiClient
import com.talvovia.app2.data.Session
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Route "story/{uid}" from MainActivity: a drag up on the story (SwipeGestureHandler mode 2) shows the next one. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TalvoViaApp::class)
class StorySwipeTest {
    private val app = createAndroidComposeRule<MainActivity>(MainThreadEffects())
    /**
     * Holds lee's user id, so the route can name lee's stories after setUp has run.
     */
    private var lee = 0

    private val server = BackendBeforeStart {
        val viewer = ApiClient.register("max", "max@mail.example", "secret12", null, "2000-01-01", null).getOrThrow()
        val host = ApiClient.register("lee", "lee@mail.example", "secret12", null, "2000-01-01", null).getOrThrow()
        lee = host.user!!.id
        // The uploads below are made under lee's token, so both stories belong to lee.
        Session.signIn(host.token!!, host.user!!)
        ApiClient.uploadStory(byteArrayOf(1, 2, 3), "Morning run", "public").getOrThrow()
        ApiClient.uploadStory(byteArrayOf(4, 5, 6), "Evening swim", "public").getOrThrow()
        // The app then starts signed in as max, who watches lee's stories rather than authoring
        // them.
        Session.signIn(viewer.token!!, viewer.user!!)
        ApiClient.followUser(lee, null).getOrThrow()
    }

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(server).around(app)

    @Test
    fun aDragUpShowsTheNextStory() {
        app.open("story/$lee", "Morning run")
        // The counter reads "1/2" because two stories were uploaded and the first is shown.
        app.onNodeWithText("1/2").assertExists()
        app.onNodeWithText("Morning run").performTouchInput {
            // Past the touch slop, then one move of more than 60 px up: the handler shows the next story.
            down(center); moveBy(Offset(0f, -30f)); moveBy(Offset(0f, -100f)); up()
        }
        app.waitFor("Evening swim")
        // After one drag the counter moves to 2/2, so a single gesture advanced exactly one story.
        app.onNodeWithText("2/2").assertExists()
    }
}
