/*
 * Tests the agency, business and ads screens on a LocalBackend that start() starts and installs
 * and stop() closes. start() registers ann but signs in boss, so every screen opens as boss and
 * ann exists only as someone to invite. Screens are composed through AppScreens entry points or
 * BizPageScreen with currentComposer. They are filled through text fields found by their label
 * text and checked by awaiting text. One test signs out to force a failed load, and another
 * switches to a third user so that a review comes from someone other than the page's owner.
 */
package app.ui2

import com.talvovia.app2.MainThreadEffects
import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import app.api.ApiClient
import app.api.AuthHeaderInterceptor
import backend.LocalBackend
import com.talvovia.app2.data.Session
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BusinessDesksTest {
    private val compose = createAndroidComposeRule<ComponentActivity>(MainThreadEffects())

    private val hostActivity = HostActivityRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(hostActivity).around(compose)

    private lateinit var backend: LocalBackend

    @Before
    fun start() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        Session.init(app)
        ApiClient.httpClient = OkHttpClient.Builder().addInterceptor(AuthHeaderInterceptor()).build()
        // The backend is started and installed before any request, since the registrations below
        // go to it.
        backend = LocalBackend().start().install()
        runBlocking {
            // Ann is only registered here and never signed in; her account has to exist for the
            // invite by username to find her.
            ApiClient.register("ann", "ann@mail.example", "pw", null, "2000-01-01", null).getOrThrow()
            val boss = ApiClient.register("boss", "boss@mail.example", "pw", null, "2000-01-01", null).getOrThrow()
            Session.signIn(boss.token!!, boss.user!!)
        }
    }

    @After
    fun stop() = backend.close()

    /**
     * Polls for up to 20 s for any node containing the text, since substring = true lets "Code AG"
     * match a longer line.
     */
    private fun await(text: String) =
        compose.waitUntil(20_000) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun agencyOwnerInvitesAHostByUsername() {
        compose.setContent { AppScreens.ToolsScreen({}, currentComposer, 0) }
        await("Code AG")
        // The field is picked by having both a text action and the text "Username", so other
        // fields on the screen are not typed into.
        compose.onNode(hasSetTextAction() and hasText("Username")).performScrollTo().performTextInput("ann")
        compose.onNodeWithText("Invite").performScrollTo().performClick()
        await("@ann")
        compose.onNodeWithText("Invited @ann").performScrollTo().assertExists()
        compose.onNodeWithText("Cancel").performScrollTo().assertExists()
    }

    @Test
    fun agencyDeskRetriesItsLoad() {
        // The token and user are read before signOut clears the session, then reused to sign the
        // same boss back in.
        val token = Session.token!!
        val boss = Session.me.value!!
        Session.signOut()
        compose.setContent { AppScreens.ToolsScreen({}, currentComposer, 0) }
        // With no one signed in, the desk's load fails and it shows Retry. Pressing Retry after
        // signing in must bring the desk up.
        await("Retry")
        Session.signIn(token, boss)
        compose.onNodeWithText("Retry").performClick()
        await("Code AG")
    }

    @Test
    fun newBusinessPageIsSubmittedAndListedAsMine() {
        compose.setContent { AppScreens.showBusinessHub({}, {}, currentComposer, 0) }
        await("Create your business page")
        compose.onNode(hasSetTextAction() and hasText("Business name")).performScrollTo().performTextInput("Ann's Bakery")
        compose.onNodeWithText("Submit page").performScrollTo().performClick()
        await("My page")
        compose.onNodeWithText("Ann's Bakery").assertExists()
        compose.onNodeWithText("Waiting for review").assertExists()
    }

    @Test
    fun aReviewOfAnothersPageShowsOnIt() {
        val id = runBlocking {
            // The page is created as boss and then cat signs in, so the review below is written by
            // someone other than the owner.
            val id = ApiClient.bizAction("create", "name" to "Boss Cafe").getOrThrow().business_id
            val cat = ApiClient.register("cat", "cat@mail.example", "pw", null, "2000-01-01", null).getOrThrow()
            Session.signIn(cat.token!!, cat.user!!)
            id
        }
        compose.setContent { BizPageScreen({}, id) }
        await("No reviews yet.")
        compose.onNode(hasSetTextAction() and hasText("Your review")).performScrollTo().performTextInput("Great coffee")
        compose.onNodeWithText("Post review").performScrollTo().performClick()
        await("@cat")
        compose.onNodeWithText("Great coffee").assertExists()
    }

    @Test
    fun adsManagerListsMyCampaignAndPausesIt() {
        // The budget is passed as the string "700" through createAd, and the GameList entry point
        // draws the campaign list.
        runBlocking { ApiClient.createAd(mapOf("title" to "Fresh bread", "total_budget" to "700")).getOrThrow() }
        compose.setContent { AppScreens.GameList({}, {}, currentComposer, 0) }
        await("Fresh bread")
        compose.onNodeWithText("Pause").performScrollTo().performClick()
        await("Resume")
        compose.onNodeWithText("Resume").assertExists()
    }
}
