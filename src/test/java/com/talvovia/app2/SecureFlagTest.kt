package com.talvovia.app2

import android.view.WindowManager
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import app.api.ApiClient
import backend.LocalBackend
import com.talvovia.app2.data.Me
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
 * Screenshot protection as MainActivity runs it: FLAG_SECURE is on for an ordinary account and follows the
 * signed-in user (ConfigCollectCoroutine kind 0), so it comes off once the site admin is the one signed in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TalvoViaApp::class)
class SecureFlagTest {
    private val app = createAndroidComposeRule<MainActivity>(MainThreadEffects())

    private val backend = object : ExternalResource() {
        override fun before() {
            LocalBackend().start().install()
            val bo = runBlocking { ApiClient.register("bo", "bo@mail.example", "secret12", null, "2000-01-01", null).getOrThrow() }
            Session.signIn(bo.token!!, bo.user!!)
        }
    }

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backend).around(app)

    private fun secure() = app.activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0

    @Test
    fun captureIsBlockedExceptForTheSiteAdmin() {
        app.waitUntil(10_000) { app.activity.navigator != null }
        assertTrue(secure())
        app.runOnUiThread { Session.signIn(Session.token!!, Me(id = 1, username = "siteadmin")) }
        app.waitUntil(10_000) { !secure() }
    }
}
