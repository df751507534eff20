/*
 * Drives MainActivity under Robolectric against a local backend. Before the activity starts, the
 * setup registers and signs in "kim" and creates a campaign whose link is http. The test replaces
 * that link with https through the screen, then polls the backend until the campaign reports
 * active.
 */
package com.talvovia.app2

import android.os.Looper
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import app.api.ApiClient
import com.talvovia.app2.data.Session
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Route "ads": a campaign the review declined (its link is not https) is edited under its card
 * ("Edit & resubmit" opens the first commit's edit sheet, CampaignContent kind 0) and saved ("Submit
 * again") through ResetFormAction2 and AdSubmitCoroutine (biz.php?a=ads update); the review passes
 * it and the card turns active.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TalvoViaApp::class)
class AdEditTest {
    private val app = createAndroidComposeRule<MainActivity>(MainThreadEffects())

    private val setUp = BackendBeforeStart {
        val auth = ApiClient.register("kim", "kim@mail.example", "secret12", null, "2000-01-01", null).getOrThrow()
        Session.signIn(auth.token!!, auth.user!!)
        // The test later finds the edit field by this http link and replaces it.
        ApiClient.ads("create", "title" to "Autumn sale", "body" to "Boots and coats", "total_budget" to 300, "cta_url" to "http://shop.example").getOrThrow()
    }

    /**
     * setUp is the outer rule, so the account and the campaign exist before the activity launches.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(setUp).around(app)

    /**
     * Polls for up to 20 seconds until some node's text contains the given text.
     */
    private fun await(text: String) =
        app.waitUntil(20_000) { app.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Reads the campaign list over the API; single() fails the test unless the account has exactly
     * one campaign.
     */
    private fun status() = runBlocking { ApiClient.ads("my").getOrThrow().campaigns.single().status }

    @Test
    fun aDeclinedAdIsEditedAndResubmitted() {
        // The navigator is dereferenced with !! on the next line, so the test waits until it is
        // set.
        app.waitUntil(20_000) { app.activity.navigator != null }
        app.runOnUiThread { app.activity.navigator!!.navigate("ads") }
        await("Edit & resubmit")
        app.onNodeWithText("The link must start with https://", substring = true).assertExists()
        app.onNodeWithText("Edit & resubmit").performClick()
        await("Submit again")
        // The editable field is found by its current text, the http link, and its whole content is
        // replaced.
        app.onNode(hasSetTextAction() and hasText("http://shop.example")).performScrollTo().performTextReplacement("https://shop.example")
        app.onNodeWithText("Submit again").performScrollTo().performClick()
        // Each poll idles the main looper so queued main-thread work from the submit can run, then
        // reads the status from the backend.
        app.waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idle(); status() == "active" }
        // The Pause control is expected once the card shows the campaign as active.
        await("Pause")
    }
}
