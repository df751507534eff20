package com.talvovia.app2

import androidx.compose.ui.test.click
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.geometry.Offset
import app.api.ApiClient
import com.talvovia.app2.data.Session
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A post (route "post/{id}") from MainActivity: a tap on its caption's #tag opens the tag's posts and one on its
 * @name that user's profile (SwitchedCallback 7 -> TagClickHandlers: RouteHandler 0, RouteHandler 2's whois); a tap
 * on its place opens the place's posts (RouteHandler 1).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TalvoViaApp::class)
class PostCaptionLinksTest {
    private val app = createAndroidComposeRule<MainActivity>(MainThreadEffects())
    private val tagged = "#beach at sunset"
    private val mention = "@bob was there"
    private var post = 0
    private var other = 0
    private var bob = 0

    private val setUp = BackendBeforeStart {
        val b = ApiClient.register("bob", "bob@mail.example", "secret12", null, "2000-01-01", null).getOrThrow()
        val a = ApiClient.register("ann", "ann@mail.example", "secret12", null, "2000-01-01", null).getOrThrow()
        bob = b.user!!.id
        Session.signIn(a.token!!, a.user!!)
        post = ApiClient.createPost(ArrayList(), tagged, "Goa", "public", "everyone").getOrThrow().id
        other = ApiClient.createPost(ArrayList(), mention, "", "public", "everyone").getOrThrow().id
        Session.signIn(b.token!!, b.user!!)
    }

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(setUp).around(app)

    /** Taps a caption's first letter: Robolectric's text layout puts every offset but the ends at its left edge. */
    private fun tapStart(caption: String) = app.onNodeWithText(caption).performTouchInput { click(Offset(1f, centerY)) }

    private fun opened(route: String, arg: String, value: String, back: String) {
        app.waitUntil(20_000) {
            val entry = app.activity.navigator!!.currentBackStackEntry
            entry?.destination?.route == route && entry.arguments?.getString(arg) == value
        }
        app.runOnUiThread { app.activity.navigator!!.popBackStack() }
        app.waitFor(back)
    }

    @Test
    fun aCaptionsTagMentionAndPlaceOpenTheirPages() {
        app.open("post/$post", tagged)
        tapStart(tagged)
        opened("tag/{tag}", "tag", "beach", tagged)
        app.onNodeWithText("Goa").performClick()
        opened("place/{name}", "name", "Goa", tagged)
        app.open("post/$other", mention)
        tapStart(mention)
        opened("user/{id}", "id", "$bob", mention)
    }
}
