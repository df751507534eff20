package com.talvovia.app2

import android.content.ClipboardManager
import android.content.Context
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import app.api.ApiClient
import com.talvovia.app2.data.Session
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The DM thread's long-press menu (route "chat/{uid}" from MainActivity) runs the first commit's UiAction:
 * Copy (kind 13) puts the message's text on the clipboard, toasts "Copied" and closes the menu.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TalvoViaApp::class)
class DmCopyTest {
    private val app = createAndroidComposeRule<MainActivity>(MainThreadEffects())
    private var ann = 0

    private val setUp = BackendBeforeStart {
        val b = ApiClient.register("bob", "bob@mail.example", "secret12", null, "2000-01-01", null).getOrThrow()
        val a = ApiClient.register("ann", "ann@mail.example", "secret12", null, "2000-01-01", null).getOrThrow()
        ann = a.user!!.id
        Session.signIn(a.token!!, a.user!!)
        ApiClient.sendDm(0, b.user!!.id, "the code is 4417", null).getOrThrow()
        Session.signIn(b.token!!, b.user!!)
    }

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(setUp).around(app)

    @Test
    fun copyPutsTheMessageOnTheClipboard() {
        app.waitUntil(20_000) { app.activity.navigator != null }
        app.runOnUiThread { app.activity.navigator!!.navigate("chat/$ann") }
        app.waitUntil(20_000) { app.onAllNodesWithText("the code is 4417").fetchSemanticsNodes().isNotEmpty() }
        app.onNodeWithText("the code is 4417", useUnmergedTree = true).performTouchInput { longClick() }
        app.waitUntil(20_000) { app.onAllNodesWithText("Copy").fetchSemanticsNodes().isNotEmpty() }
        app.onNodeWithText("Copy").performClick()
        app.waitUntil(20_000) { app.onAllNodesWithText("Copy").fetchSemanticsNodes().isEmpty() }
        val clip = (app.activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals("the code is 4417", clip.getItemAt(0).text.toString())
        assertEquals("Copied", ShadowToast.getTextOfLatestToast())
    }
}
