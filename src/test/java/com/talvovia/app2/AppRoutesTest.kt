/*
 * Runs the whole app under Robolectric. An ExternalResource starts and installs a LocalBackend,
 * then registers and signs in "demo" before the activity launches. One test navigates to each
 * route in a table and waits for a text that route's screen shows. Failed routes are collected
 * rather than thrown, so a single run reports every route that failed.
 */
package com.talvovia.app2

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import app.api.ApiClient
import backend.LocalBackend
import com.talvovia.app2.data.Session
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The program as its users start it: MainActivity under TalvoViaApp with the local backend, signed in,
 * opens each route of the navigation graph (AppContentLambda) and shows that screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TalvoViaApp::class)
class AppRoutesTest {
    private val app = createAndroidComposeRule<MainActivity>(MainThreadEffects())

    /**
     * This resource runs before the compose rule (see rules), so the session is signed in when
     * MainActivity starts.
     */
    private val backend = object : ExternalResource() {
        override fun before() {
            LocalBackend().start().install()
            // getOrThrow turns a failed registration into a setup error, not a later null.
            val demo = runBlocking { ApiClient.register("demo", "demo@mail.example", "demo1234", null, "2000-01-01", null).getOrThrow() }
            Session.signIn(demo.token!!, demo.user!!)
        }
    }

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backend).around(app)

    /** Route -> a text its screen shows. */
    private val screens = listOf(
        "party" to "No rooms right now", "fun" to "Own and trade your friends' cards", "frndzoo" to "Friend Zoo",
        "battle" to "Battles", "settings" to "Blocked accounts", "leaderboard" to "Leaderboard",
        "business" to "Create your business page", "ads" to "No campaigns yet.", "ads/new" to "Headline",
        "agency" to "Add a host", "admin" to "Staff only", "reseller" to "Become a reseller",
        "stage" to "Live name (public on the stage)", "visitors" to "No visitors yet", "create/audio" to "Create a voice room",
        "me" to "Edit profile", "verify" to "Video verification", "wallet" to "Citrine", "hostearn" to "Host earnings", "agencyearn" to "Agency earnings",
        "rr" to "Recharge from a reseller", "rr_orders" to "My reseller orders", "records/qp" to "QP records",
        "exchange" to "Exchange Citrine", "cashout" to "Cash out", "idverify" to "Verify identity",
        "redeem" to "Redeem a gift card", "notifications" to "Notifications", "saved" to "Nothing saved",
        "new/post" to "Pick a photo", "edit" to "Change username", "host" to "Host centre",
        "partner" to "Become a partner", "apply/host" to "Send application", "search" to "Search people, rooms, posts",
        "messages" to "No messages yet", "soon/gifts" to "Coming soon", "blocked" to "Nobody blocked",
        "hidden_words" to "Hidden words", "insights" to "28 days", "follow_requests" to "No follow requests",
    )

    @Test
    fun everyRouteOpensItsScreen() {
        // Waits up to 10 seconds for the navigator before any navigate call dereferences it.
        app.waitUntil(10_000) { app.activity.navigator != null }
        // filterNot keeps the pairs whose wait failed. Routes are pushed one after another with no
        // back step. If "wallet" never showed "Citrine", the pair ("wallet", "Citrine") would end
        // up in missing.
        val missing = screens.filterNot { (route, text) ->
            app.runOnUiThread { app.activity.navigator!!.navigate(route) }
            // runCatching turns waitUntil's timeout into isSuccess false, so the loop goes on to
            // the remaining routes instead of stopping the test.
            runCatching { app.waitUntil(10_000) { app.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() } }.isSuccess
        }
        assertTrue("routes that did not show their screen: $missing", missing.isEmpty())
    }
}
