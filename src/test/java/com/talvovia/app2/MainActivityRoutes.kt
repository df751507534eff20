package com.talvovia.app2

import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import app.api.ApiClient
import backend.LocalBackend
import com.talvovia.app2.data.Session
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource

/** Opens [route] through MainActivity's navigator once the app has one, then waits for [text] on screen. */
fun AndroidComposeTestRule<*, MainActivity>.open(route: String, text: String) {
    waitUntil(20_000) { activity.navigator != null }
    runOnUiThread { activity.navigator!!.navigate(route) }
    waitFor(text)
}

/** Waits until some node's text contains [text]. */
fun AndroidComposeTestRule<*, *>.waitFor(text: String) =
    waitUntil(20_000) { onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

/**
 * Before MainActivity starts: signed out, a fresh local backend installed, then [prepare] (accounts, sign-in, data)
 * runs against it; the backend closes and the session signs out after the test. Put it outside the activity rule.
 */
class BackendBeforeStart(private val prepare: suspend () -> Unit) : ExternalResource() {
    lateinit var backend: LocalBackend

    override fun before() {
        Session.signOut()
        backend = LocalBackend().start().install()
        runBlocking { prepare() }
    }

    override fun after() {
        runCatching { backend.close() }
        Session.signOut()
    }
}
