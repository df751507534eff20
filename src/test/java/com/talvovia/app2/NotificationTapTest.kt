/*
 * Tests that a comment notification opens the commented post, once from the in-app notifications
 * list and once from a push. The backend resource builds the data before MainActivity starts: max
 * writes a post, lee comments on it, and max signs in again, so the app launches as max with one
 * comment notification waiting. The list test checks the route's id and c arguments. The push test
 * calls the FCM service's callbacks directly, waits for the token on the server, and hands the
 * posted notification's intent to the running activity.
 */
package com.talvovia.app2

import android.app.NotificationManager
import android.content.Intent
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.api.ApiClient
import app.push.PushMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.talvovia.app2.data.Session
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * A tap on a notification (ActionTask2 kind 1), from MainActivity against the local backend: "lee" commented on max's post;
 * and the same as a push: the FCM service uploads its token for max and posts the push, whose tap opens the post.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TalvoViaApp::class)
class NotificationTapTest {
    private val app = createAndroidComposeRule<MainActivity>(MainThreadEffects())
    /**
     * Ids set by the backend resource's block before the activity launches, then read by both
     * tests.
     */
    private var post = 0
    private var maxId = 0
    private var comment = 0

    private val server = BackendBeforeStart {
        val max = ApiClient.register("max", "max@mail.example", "secret12", null, "2000-01-01", null).getOrThrow()
        Session.signIn(max.token!!, max.user!!)
        maxId = max.user!!.id
        post = ApiClient.createPost(arrayListOf(), "Sunset at the pier", "", "public", "everyone").getOrThrow().id
        val lee = ApiClient.register("lee", "lee@mail.example", "secret12", null, "2000-01-01", null).getOrThrow()
        Session.signIn(lee.token!!, lee.user!!)
        comment = ApiClient.postComment(post, "Lovely colours", 0).getOrThrow().id
        // Lee signs in only to write the comment as lee; max signs back in so the launched app is
        // max's.
        Session.signIn(max.token!!, max.user!!)
    }

    /**
     * The backend resource is outer, so its data exists before the activity starts and its server
     * closes after the activity ends.
     */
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

    @Test
    fun aPushForACommentOpensThePost() {
        app.waitFor("Home")
        val service = Robolectric.buildService(PushMessagingService::class.java).create().get()
        service.onNewToken("device-token-1")
        // The stored token is a JSON string, hence the quotes, while user_id is compared as a bare
        // number.
        app.waitUntil(10_000) {
            server.backend.store.table("fcm_tokens").any { it["token"].toString() == "\"device-token-1\"" && it["user_id"].toString() == "$maxId" }
        }
        service.onMessageReceived(
            RemoteMessage.Builder("sender@fcm.googleapis.com").setMessageId("m1")
                .addData("type", "comment").addData("ref_id", "$post").addData("title", "lee commented on your post").build()
        )
        // single() fails the test if the push posted no notification or more than one.
        val posted = shadowOf(app.activity.getSystemService(NotificationManager::class.java)).allNotifications.single()
        // The tap delivers the notification's intent to the running (singleTask) MainActivity; its launch intent is put
        // back after, as the test rule finds its activity by that intent when it closes it.
        val tap = shadowOf(posted.contentIntent).savedIntent
        app.runOnUiThread {
            val launched = app.activity.intent
            ReflectionHelpers.callInstanceMethod<Unit>(app.activity, "onNewIntent", ClassParameter.from(Intent::class.java, tap))
            app.activity.intent = launched
        }
        // Only the id argument is checked here; the route and the comment argument are covered by
        // the list test.
        app.waitUntil(20_000) { app.activity.navigator!!.currentBackStackEntry?.arguments?.get("id")?.toString() == "$post" }
        app.waitFor("Sunset at the pier")
    }
}
