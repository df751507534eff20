package com.talvovia.app2

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.api.ApiClient
import com.talvovia.app2.data.Session
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A tap on a notification (ActionTask2 kind 1), from MainActivity against the local backend: "lee" commented on max's post. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TalvoViaApp::class)
class NotificationTapTest {
    private val app = createAndroidComposeRule<MainActivity>(MainThreadEffects())
    private var post = 0
    private var comment = 0

    private val server = BackendBeforeStart {
        val max = ApiClient.register("max", "max@mail.example", "secret12", null, "2000-01-01", null).getOrThrow()
        Session.signIn(max.token!!, max.user!!)
        post = ApiClient.createPost(arrayListOf(), "Sunset at the pier", "", "public", "everyone").getOrThrow().id
        val lee = ApiClient.register("lee", "lee@mail.example", "secret12", null, "2000-01-01", null).getOrThrow()
        Session.signIn(lee.token!!, lee.user!!)
        comment = ApiClient.postComment(post, "Lovely colours", 0).getOrThrow().id
        Session.signIn(max.token!!, max.user!!)
    }

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(server).around(app)

    @Test
    fun aCommentNotificationOpensThePostAtThatComment() {
        app.open("notifications", "lee commented on your post")
        app.onNodeWithText("lee commented on your post").performClick()
        app.waitUntil(20_000) { app.activity.navigator!!.currentDestination?.route == "post/{id}?c={c}" }
        val args = app.activity.navigator!!.currentBackStackEntry!!.arguments!!
        assertEquals("$post", args.get("id").toString())
        assertEquals("$comment", args.get("c").toString())
        app.waitFor("Lovely colours")
    }
}
