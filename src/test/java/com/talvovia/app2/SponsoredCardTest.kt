/*
 * Checks that the rooms list on route "party" shows the campaign the backend serves, and that
 * showing it is counted once. setUp runs before the activity starts: it signs "lea" in and creates
 * the campaign, keeping its id in campaign. The test then scrolls the first scrollable list to the
 * ad and polls the campaign's stats over the API until the count reaches one.
 */
package com.talvovia.app2

import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performScrollToNode
import app.api.ApiClient
import com.talvovia.app2.data.Session
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Route "party": under the rooms list the sponsored card (WalletComposables.spacerEight, DiscoverAdCard)
 * shows a running campaign served by biz.php?a=ads serve, and its impression is counted on the campaign.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TalvoViaApp::class)
class SponsoredCardTest {
    private val app = createAndroidComposeRule<MainActivity>(MainThreadEffects())

    /**
     * This stays 0 until setUp stores the id that "create" returns.
     */
    private var campaign = 0

    private val setUp = BackendBeforeStart {
        val auth = ApiClient.register("lea", "lea@mail.example", "secret12", null, "2000-01-01", null).getOrThrow()
        Session.signIn(auth.token!!, auth.user!!)
        campaign = ApiClient.ads("create", "title" to "Tea house opening", "total_budget" to 300, "cta_url" to "https://tea.example",
            "cta_text" to "Visit").getOrThrow().campaign_id
    }

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(setUp).around(app)

    /**
     * This blocks on a fresh stats request each time it is called, so every poll in waitUntil sees
     * the server's current count.
     */
    private fun impressions() = runBlocking { ApiClient.ads("stats", "campaign_id" to campaign).getOrThrow().campaign!!.impressions }

    @Test
    fun theRoomsListShowsTheServedAdAndCountsItsImpression() {
        app.open("party", "No rooms right now")
        // performScrollToNode throws while no child matches, so runCatching turns each failed try
        // into another poll until the served ad is in the list.
        app.waitUntil(20_000) { runCatching { app.onAllNodes(hasScrollToIndexAction()).onFirst().performScrollToNode(hasText("Tea house opening")) }.isSuccess }
        app.waitFor("Visit")
        // The count must reach exactly 1; a second counted impression for the same showing would
        // keep the wait from passing.
        app.waitUntil(20_000) { impressions() == 1 }
    }
}
