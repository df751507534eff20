package com.talvovia.app2

import android.app.DatePickerDialog
import android.content.DialogInterface
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import app.api.ApiClient
import backend.LocalBackend
import com.talvovia.app2.data.Session
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource
import org.robolectric.shadows.ShadowDialog

/** Opens [route] through MainActivity's navigator once the app has one, then waits for [text] on screen. */
fun AndroidComposeTestRule<*, MainActivity>.open(route: String, text: String) {
    waitUntil(20_000) { activity.navigator != null }
    runOnUiThread { activity.navigator!!.navigate(route) }
    waitFor(text)
}

/** Waits until some node's text contains [text]. */
fun AndroidComposeTestRule<*, *>.waitFor(text: String) =
    waitUntil(20_000) { onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

/** The onboarding's form: country "in", the date picker's preset date of birth, then Save. */
fun AndroidComposeTestRule<*, *>.onboard() {
    waitFor("Set up your profile")
    onNode(hasSetTextAction() and hasText("Country", substring = true)).performTextReplacement("in")
    onNode(SemanticsMatcher("opens the date picker") { it.config.getOrNull(SemanticsActions.OnClick)?.label == "Choose your date of birth" })
        .performSemanticsAction(SemanticsActions.OnClick)
    runOnIdle { (ShadowDialog.getLatestDialog() as DatePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
    onNodeWithText("Save").performClick()
}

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
