package com.talvovia.app2

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.test.ext.junit.rules.ActivityScenarioRule
import app.api.ApiClient
import com.talvovia.app2.data.Session
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Universal links: MainActivity started by a VIEW intent for the site (parseDeepLink -> pendingDeepLink -> openLink)
 * opens the screen the link names, against the local backend; "max" is signed in and has shared a post.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TalvoViaApp::class)
class UniversalLinkTest {
    /** The link the activity starts with; its address is set once the post exists. */
    private val link = Intent(Intent.ACTION_VIEW).setClassName("com.talvovia.app2", "com.talvovia.app2.MainActivity")
    private var post = 0

    private val server = BackendBeforeStart {
        val auth = ApiClient.register("max", "max@mail.example", "secret12", null, "2000-01-01", null).getOrThrow()
        Session.signIn(auth.token!!, auth.user!!)
        post = ApiClient.createPost(arrayListOf(), "Harbour at dawn", "", "public", "everyone").getOrThrow().id
        link.data = Uri.parse("https://www.deeplink.example/post.php?id=$post")
    }

    private val app = AndroidComposeTestRule(ActivityScenarioRule<MainActivity>(link)) { rule ->
        var activity: MainActivity? = null
        rule.scenario.onActivity { activity = it }
        activity!!
    }

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(server).around(app)

    @Test
    fun aLinkToAPostOpensThePost() {
        app.waitUntil(20_000) { app.activity.navigator?.currentDestination?.route == "post/{id}?c={c}" }
        app.waitFor("Harbour at dawn")
    }
}
