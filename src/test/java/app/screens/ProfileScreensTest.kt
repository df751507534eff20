/*
 * Drives the profile and privacy screens against a LocalBackend started fresh for each test.
 * start() builds a new OkHttpClient with AuthHeaderInterceptor, then starts and installs the
 * backend. It then signs up bob and then ann, so every test runs signed in as ann, with bob's id
 * kept in bobId. Ann's name, bio and city are saved on the server before any screen loads. Each
 * test composes one screen, drives it by its visible text, and checks the result either in the UI
 * or by reading the server back through ApiClient, and stop() closes the backend afterwards.
 */
package app.screens

import com.talvovia.app2.MainThreadEffects
import app.ui2.HostActivityRule
import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import app.api.ApiClient
import app.api.AuthHeaderInterceptor
import backend.LocalBackend
import com.talvovia.app2.data.Session
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProfileScreensTest {
    private val compose = createAndroidComposeRule<ComponentActivity>(MainThreadEffects())

    private val hostActivity = HostActivityRule()

    /**
     * RuleChain fixes the order: hostActivity wraps compose, so its before step runs before the
     * compose rule launches the activity, and its after step runs once compose has finished.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(hostActivity).around(compose)

    private lateinit var backend: LocalBackend
    /**
     * Set in start() from bob's registration and passed by the profile tests as the profile to
     * open; it stays 0 until then.
     */
    private var bobId = 0

    private fun signUp(name: String): Int = runBlocking {
        val auth = ApiClient.register(name, "$name@mail.example", "pw", null, "2000-01-01", null).getOrThrow()
        Session.signIn(auth.token!!, auth.user!!)
        auth.user!!.id
    }

    @Before
    fun start() {
        Session.init(ApplicationProvider.getApplicationContext<Application>())
        // Signing out also empties the API cache, which other tests' servers filled under the same paths.
        Session.signOut()
        ApiClient.httpClient = OkHttpClient.Builder().addInterceptor(AuthHeaderInterceptor()).build()
        // The backend has to be started and installed before signUp runs, since every ApiClient
        // call in set-up goes to it.
        backend = LocalBackend().start().install()
        // Bob signs up first only to get an id. Ann signs up second, so she is the signed-in user
        // for updateProfile and for every screen below.
        bobId = signUp("bob")
        signUp("ann")
        // The profile update runs as ann, which is why the own-profile test can wait for "Ann Lee"
        // and "Sings at night".
        runBlocking { ApiClient.updateProfile("Ann Lee", "Sings at night", "Pune").getOrThrow() }
    }

    @After
    fun stop() = backend.close()

    /**
     * Polls for up to 5000 ms until at least one node's text matches exactly; waitUntil throws
     * when time runs out, which fails the test.
     */
    private fun waitFor(text: String) = compose.waitUntil(5000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun meShowsTheSavedNameAndOpensTheEditor() {
        val routes = mutableListOf<String>()
        // The first callback collects routes and the fifth records menu choices with a "menu:"
        // prefix. The single "edit" asserted below therefore shows that Edit profile went through
        // the route callback and that no menu callback fired.
        compose.setContent { PrimaryScreen(null, { routes += it }, { _, _ -> }, {}, { routes += "menu:$it" }, { _, _ -> }) }
        waitFor("Ann Lee")
        compose.onNodeWithText("Sings at night").assertExists()
        compose.onNodeWithText("Edit profile").performClick()
        assertEquals(listOf("edit"), routes)
    }

    @Test
    fun followOnAnotherProfileCountsOnTheServer() {
        compose.setContent { app.ui2.ProfileScreen(bobId, {}, { _, _ -> }, { _, _ -> }) }
        waitFor("Follow")
        compose.onNodeWithText("Follow").performScrollTo().performClick()
        // The button's label comes from the profile the screen reloads once the server took the follow
        // (polling the profile here could cache a reply older than the follow).
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Follow")).fetchSemanticsNodes().isEmpty() }
        // The profile is read back as ann from the fresh backend. following must be true and
        // followers exactly 1, since no one else has followed bob.
        val bob = runBlocking { ApiClient.fetchProfile(bobId).getOrThrow() }
        assertTrue(bob.following)
        assertEquals(1, bob.counts.followers)
    }

    // "More" on someone's profile opens the person sheet (RestrictOrBlockDialog with RestrictSheet's rows); each row runs ProfileSaveCallback.
    @Test
    fun thePersonSheetRestrictsThenBlocks() {
        compose.setContent { app.ui2.ProfileScreen(bobId, {}, { _, _ -> }, { _, _ -> }) }
        waitFor("More")
        compose.onNodeWithText("More").performScrollTo().performClick()
        waitFor("Restrict")
        // The sheet is RestrictOrBlockDialog (FormFieldComposable kind 0 restarts it), titled with the person's @name.
        compose.onNodeWithText("@bob").assertExists()
        compose.onNodeWithText("Restrict").performClick()
        // The restriction is checked on the server by polling the restrict list until bob's id is
        // in it. The sheet is then reopened and must offer Unrestrict, which shows that it
        // reflects the new state.
        compose.waitUntil(10_000) { runBlocking { ApiClient.getRestricts().getOrThrow().users.any { it.id == bobId } } }
        compose.onNodeWithText("More").performScrollTo().performClick()
        waitFor("Unrestrict")
        // Block is pressed from the same reopened sheet, and the wait for "Unblock" passes once
        // the screen shows the block.
        compose.onNodeWithText("Block").performClick()
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Unblock")).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun privacySwitchIsSavedOnTheServer() {
        // PhoneVerificationScreen is the screen holding the privacy rows; its single callback
        // receives the route of any row that opens another page.
        compose.setContent { app.ui2.PhoneVerificationScreen {} }
        waitFor("Private account")
        compose.onNodeWithText("Private account").performClick()
        // The switch is confirmed by reading is_private back from the server until it is 1, rather
        // than by checking how the switch is drawn.
        compose.waitUntil(5000) { runBlocking { ApiClient.fetchPrivacyState().getOrThrow().is_private } == 1 }
        // PrivacyToggleHandler kind 2 and the audience picker save through launchPrivacySave as well.
        compose.onNodeWithText("Peace mode").performClick()
        compose.waitUntil(5000) { runBlocking { ApiClient.fetchPrivacyState().getOrThrow().peace_mode } == 0 }
        // "Who can message me" opens MessagePrivacySettings; a row saves through SendMessageAction kind 2 and closes it.
        compose.onNodeWithText("Who can message me").performScrollTo().performClick()
        waitFor("No one")
        compose.onNodeWithText("No one").performClick()
        // These waits allow 20 s each. The server must hold msg_from as "nobody", and the picker's
        // explanatory line must disappear, which shows that the picker closed; "No one" must then
        // still show on the page as the chosen value.
        compose.waitUntil(20_000) { runBlocking { ApiClient.fetchPrivacyState().getOrThrow().msg_from } == "nobody" }
        compose.waitUntil(20_000) { compose.onAllNodes(hasText("People you already chat with can always message you.")).fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithText("No one").assertExists()
    }

    @Test
    fun privacyRowsOpenTheirPages() {
        val opened = mutableListOf<String>()
        compose.setContent { app.ui2.PhoneVerificationScreen { opened += it } }
        waitFor("Blocked accounts")
        compose.onNodeWithText("Blocked accounts").performScrollTo().performClick()
        compose.onNodeWithText("Follow requests").performScrollTo().performClick()
        // The callback receives one route per click, in click order: "blocked" then
        // "follow_requests".
        assertEquals(listOf("blocked", "follow_requests"), opened)
    }

    @Test
    fun privacyPageThatCannotLoadOffersARetry() {
        // Closing the backend before the screen is composed makes its first load fail, so the page
        // must show the error text and a Retry button instead of the rows.
        backend.close()
        compose.setContent { app.ui2.PhoneVerificationScreen {} }
        waitFor("Couldn't load your privacy settings")
        compose.onNodeWithText("Retry").assertExists()
    }
}
