/*
 * Drives the long-press menu of a DM bubble as bob, with ann's one message already in the thread.
 * setUp registers both users, sends the message as ann, then signs bob in so the app opens as him.
 * Each test waits for the navigator, navigates to ann's chat, long-presses the text and then
 * checks both the store and the screen. Two tests pick an emoji from the row and look for bob's
 * reaction in so_dm_reacts; the third copies the text and reads the clipboard and the latest
 * toast.
 */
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
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The DM thread (route "chat/{uid}") from MainActivity draws ann's message in the first commit's DmMessageBubble;
 * a long press opens the first commit's menu content (MessageBubbleContent), whose emoji row sends the heart and
 * the other reactions through Attribution (SocialAction case 3, social.php?a=dm_react); the reaction shows under the bubble.
 * Its Copy (UiAction kind 13) puts the message's text on the clipboard, toasts "Copied" and closes the menu.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TalvoViaApp::class)
class DmReactionTest {
    private val app = createAndroidComposeRule<MainActivity>(MainThreadEffects())
    /**
     * User ids filled in by setUp; the tests use them to build the chat route and to match store
     * rows.
     */
    private var ann = 0
    private var bob = 0

    private val setUp = BackendBeforeStart {
        val b = ApiClient.register("bob", "bob@mail.example", "secret12", null, "2000-01-01", null).getOrThrow()
        val a = ApiClient.register("ann", "ann@mail.example", "secret12", null, "2000-01-01", null).getOrThrow()
        ann = a.user!!.id
        bob = b.user!!.id
        Session.signIn(a.token!!, a.user!!)
        ApiClient.sendDm(0, bob, "see you at eight", null).getOrThrow()
        // Signing bob in last decides who the app starts as; the message above needed ann's
        // session to be sent.
        Session.signIn(b.token!!, b.user!!)
    }
    private val backend get() = setUp.backend

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(setUp).around(app)

    @Test
    fun aLongPressSendsAHeart() {
        // navigate() needs the navigator the activity provides, so each test waits for it to exist
        // first.
        app.waitUntil(20_000) { app.activity.navigator != null }
        app.runOnUiThread { app.activity.navigator!!.navigate("chat/$ann") }
        app.waitUntil(20_000) { app.onAllNodesWithText("see you at eight").fetchSemanticsNodes().isNotEmpty() }
        // The unmerged tree finds the text node itself even where the bubble merges its children's
        // semantics.
        app.onNodeWithText("see you at eight", useUnmergedTree = true).performTouchInput { longClick() }
        app.waitUntil(20_000) { app.onAllNodesWithText("Reply").fetchSemanticsNodes().isNotEmpty() }
        app.onNodeWithText("\u2764\ufe0f").performClick()
        app.waitUntil(20_000) {
            // .content gives the bare value for number and string primitives alike, so the uid
            // compares the same either way.
            backend.store.table("so_dm_reacts").any { (it["uid"] as JsonPrimitive).content == "$bob" }
        }
        app.waitUntil(20_000) {
            // The heart also sits in the emoji row, so it only counts once Reply is gone: at that
            // point the menu has closed and the heart left on screen is the one under the bubble.
            app.onAllNodesWithText("Reply").fetchSemanticsNodes().isEmpty() &&
                app.onAllNodesWithText("\u2764\ufe0f").fetchSemanticsNodes().isNotEmpty()
        }
    }

    @Test
    fun aLongPressOffersTheOtherReactions() {
        app.waitUntil(20_000) { app.activity.navigator != null }
        app.runOnUiThread { app.activity.navigator!!.navigate("chat/$ann") }
        app.waitUntil(20_000) { app.onAllNodesWithText("see you at eight").fetchSemanticsNodes().isNotEmpty() }
        app.onNodeWithText("see you at eight", useUnmergedTree = true).performTouchInput { longClick() }
        app.waitUntil(20_000) { app.onAllNodesWithText("\uD83D\uDD25").fetchSemanticsNodes().isNotEmpty() }
        app.onNodeWithText("\uD83D\uDD25").performClick()
        app.waitUntil(20_000) {
            // The emoji is checked here too, so a reaction stored with the wrong emoji would not
            // pass.
            backend.store.table("so_dm_reacts").any { (it["uid"] as JsonPrimitive).content == "$bob" && (it["emoji"] as JsonPrimitive).content == "\uD83D\uDD25" }
        }
        app.waitUntil(20_000) {
            app.onAllNodesWithText("Reply").fetchSemanticsNodes().isEmpty() &&
                app.onAllNodesWithText("\uD83D\uDD25").fetchSemanticsNodes().isNotEmpty()
        }
    }

    @Test
    fun copyPutsTheMessageOnTheClipboard() {
        app.waitUntil(20_000) { app.activity.navigator != null }
        app.runOnUiThread { app.activity.navigator!!.navigate("chat/$ann") }
        app.waitUntil(20_000) { app.onAllNodesWithText("see you at eight").fetchSemanticsNodes().isNotEmpty() }
        app.onNodeWithText("see you at eight", useUnmergedTree = true).performTouchInput { longClick() }
        app.waitUntil(20_000) { app.onAllNodesWithText("Copy").fetchSemanticsNodes().isNotEmpty() }
        app.onNodeWithText("Copy").performClick()
        app.waitUntil(20_000) { app.onAllNodesWithText("Copy").fetchSemanticsNodes().isEmpty() }
        // By the time Copy has left the screen the click has been handled; the first item of the
        // primary clip must hold the bubble's exact text.
        val clip = (app.activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals("see you at eight", clip.getItemAt(0).text.toString())
        assertEquals("Copied", ShadowToast.getTextOfLatestToast())
    }
}
