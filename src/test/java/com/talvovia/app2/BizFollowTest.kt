/*
 * Before the activity starts, signs in as "olga", creates a business page and keeps its id, then
 * signs in as "sam". The test opens that page as sam and taps Follow. It then checks the follower
 * count, the button label and the backend's is_following flag.
 */
package com.talvovia.app2

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.api.ApiClient
import com.talvovia.app2.data.Session
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Route "business/{id}": Follow follows the page (ShowFlowAction -> ThreadActionCoroutine2) and the page shows it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TalvoViaApp::class)
class BizFollowTest {
    private val app = createAndroidComposeRule<MainActivity>(MainThreadEffects())
    /**
     * setUp fills this in before the test body builds the route from it.
     */
    private var pageId = 0

    private val setUp = BackendBeforeStart {
        val owner = ApiClient.register("olga", "olga@mail.example", "secret12", null, "2000-01-01", null).getOrThrow()
        Session.signIn(owner.token!!, owner.user!!)
        // The business_id in the reply is the page id used in the "business/{id}" route.
        pageId = ApiClient.bizAction("create", "name" to "Corner Cafe", "category" to "food").getOrThrow().business_id
        val sam = ApiClient.register("sam", "sam@mail.example", "secret12", null, "2000-01-01", null).getOrThrow()
        // The follow is made by sam, not by the page's owner.
        Session.signIn(sam.token!!, sam.user!!)
    }

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(setUp).around(app)

    @Test
    fun followingAPageShowsOnThePage() {
        app.open("business/$pageId", "Corner Cafe")
        app.waitUntil(20_000) { app.onAllNodesWithText("Follow").fetchSemanticsNodes().isNotEmpty() }
        app.onNodeWithText("Follow").performClick()
        // Shows sam's follow reached the page's follower count on screen.
        app.waitUntil(20_000) { app.onAllNodesWithText("1 followers", substring = true).fetchSemanticsNodes().isNotEmpty() }
        app.waitUntil(20_000) { app.onAllNodesWithText("Following").fetchSemanticsNodes().isNotEmpty() }
        // The test asks the backend directly, still signed in as sam, so the follow is checked
        // beyond what the screen shows.
        assertTrue(runBlocking { ApiClient.bizAction("get", "business_id" to pageId).getOrThrow().business!!.is_following })
    }
}
