/*
 * Checks that "Not interested" hides another user's post for the viewer. setUp has bob publish a
 * post, then registers ann and signs her in, so the app opens as ann. The test opens the post's
 * route, picks the entry from the More sheet, and waits for both the store row and the card's
 * removal.
 */
package com.talvovia.app2

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.api.ApiClient
import com.talvovia.app2.data.Session
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Route "post/{id}" from MainActivity: the post card's More opens the first commit's PostActionsSheet; its viewer row
 * "Not interested" runs LaunchPostAction, whose PostRemoveAction hides the post (home.php?a=hide) and, on the server's
 * ok, takes the card away.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TalvoViaApp::class)
class HidePostTest {
    private val app = createAndroidComposeRule<MainActivity>(MainThreadEffects())
    private var ann = 0
    private var postId = 0

    private val setUp = BackendBeforeStart {
        val b = ApiClient.register("bob", "bob@mail.example", "secret12", null, "2000-01-01", null).getOrThrow()
        Session.signIn(b.token!!, b.user!!)
        // The returned id builds the post route the test opens and is matched against so_hidden.
        postId = ApiClient.createPost(ArrayList(), "Pier at dusk", "Goa", "public", "everyone").getOrThrow().id
        val a = ApiClient.register("ann", "ann@mail.example", "secret12", null, "2000-01-01", null).getOrThrow()
        ann = a.user!!.id
        Session.signIn(a.token!!, a.user!!)
    }

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(setUp).around(app)

    @Test
    fun hidingAPostTakesItAway() {
        app.open("post/$postId", "Pier at dusk")
        app.onNodeWithContentDescription("More").performClick()
        app.waitFor("Not interested")
        app.onNodeWithText("Not interested").performClick()
        app.waitUntil(20_000) {
            // A so_hidden row pairs the post id in a with ann's id in b; .content compares both as
            // plain strings.
            setUp.backend.store.table("so_hidden").any { (it["a"] as JsonPrimitive).content == "$postId" && (it["b"] as JsonPrimitive).content == "$ann" }
        }
        // Checked once the store row exists: the post's text must then leave the screen too.
        app.waitUntil(20_000) { app.onAllNodesWithText("Pier at dusk").fetchSemanticsNodes().isEmpty() }
    }
}
