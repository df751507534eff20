/*
 * Exercises the thread's paid unlock, gift sheet and photo picker as bob against a local backend.
 * setUp makes ann a creator through an approved application, sets her chat price and then signs
 * bob in. Each test sets bob's QP in the wallet store before opening a chat. Balances are read
 * from WalletEndpoints.account after each step, and dms() lists the stored messages sent by bob,
 * so single() on it means exactly one. The photo test answers the picker through Robolectric's
 * shadows.
 */
package com.talvovia.app2

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.api.ApiClient
import backend.WalletEndpoints
import com.talvovia.app2.data.Session
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The DM thread (route "chat/{uid}") from MainActivity: ann is a creator whose chat costs 50 QP, so bob unlocks it
 * first (ThreadActionCoroutine2 kind 1, premium.php?a=dm_unlock; short of QP, the wallet opens); to cal, bob sends a gift from the gift sheet
 * (GiftSendHandler -> SendGiftCoroutine, room.php?a=gift then social.php?a=dm_gift_note) and a photo from the picker
 * (SwitchedCallback 6 -> ThreadImageUploader -> SendMessageJob, multipart dm_send), each showing in the thread.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TalvoViaApp::class)
class DmThreadToolsTest {
    private val app = createAndroidComposeRule<MainActivity>(MainThreadEffects())
    private var ann = 0
    private var bob = 0
    private var cal = 0

    private val setUp = BackendBeforeStart {
        val admin = ApiClient.register("admin", "admin@mail.example", "secret12", null, "2000-01-01", null).getOrThrow()
        val a = ApiClient.register("ann", "ann@mail.example", "secret12", null, "2000-01-01", null).getOrThrow()
        val b = ApiClient.register("bob", "bob@mail.example", "secret12", null, "2000-01-01", null).getOrThrow()
        // cal stays a plain user, so the gift and photo tests can open his chat and find the Gift
        // and Photo buttons without an unlock.
        cal = ApiClient.register("cal", "cal@mail.example", "secret12", null, "2000-01-01", null).getOrThrow().user!!.id
        ann = a.user!!.id
        bob = b.user!!.id
        Session.signIn(a.token!!, a.user!!)
        ApiClient.applyParams(linkedMapOf("type" to "creator", "name" to "Ann", "phone" to "+9198765")).getOrThrow()
        Session.signIn(admin.token!!, admin.user!!)
        // single() expects ann's application to be the only pending one; the admin's session
        // decides it.
        ApiClient.decideApplication(ApiClient.fetchApplications("pending").getOrThrow().applications.single().id, "approve", "").getOrThrow()
        Session.signIn(a.token!!, a.user!!)
        // The 50 is the price shown in the thread's "Chatting costs 50 QP" line and the amount the
        // unlock takes.
        ApiClient.setPremiumPrices(0, 50).getOrThrow()
        Session.signIn(b.token!!, b.user!!)
    }
    private val backend get() = setUp.backend

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(setUp).around(app)

    private fun dms() = backend.store.table("so_dms").filter { (it["sender_id"] as JsonPrimitive).content == "$bob" }

    /**
     * Polls for up to 20 s until some node carries this content description.
     */
    private fun awaitButton(label: String) = app.waitUntil(20_000) { app.onAllNodesWithContentDescription(label).fetchSemanticsNodes().isNotEmpty() }

    private fun openChat(uid: Int, button: String) {
        app.waitUntil(20_000) { app.activity.navigator != null }
        app.runOnUiThread { app.activity.navigator!!.navigate("chat/$uid") }
        awaitButton(button)
    }

    @Test
    fun aPaidChatIsUnlockedBeforeWriting() {
        WalletEndpoints.account(backend.store, bob).qp = 100
        app.open("chat/$ann", "Chatting costs 50 QP")
        app.onNodeWithText("Unlock").performClick()
        awaitButton("Gift")
        // 100 QP less the 50 price leaves 50.
        assertEquals(50L, WalletEndpoints.account(backend.store, bob).qp)
    }

    @Test
    fun shortOfQpTheUnlockOpensTheWallet() {
        WalletEndpoints.account(backend.store, bob).qp = 10
        app.open("chat/$ann", "Chatting costs 50 QP")
        app.onNodeWithText("Unlock").performClick()
        app.waitUntil(20_000) { app.activity.navigator!!.currentDestination?.route == "wallet" }
        assertEquals("Not enough QP", ShadowToast.getTextOfLatestToast())
        // With 10 QP against a 50 price nothing is taken: the balance stays 10 and the app moves
        // to the wallet route.
        assertEquals(10L, WalletEndpoints.account(backend.store, bob).qp)
    }

    @Test
    fun aGiftLeavesItsNoteInTheThread() {
        WalletEndpoints.account(backend.store, bob).qp = 100
        openChat(cal, "Gift")
        app.onNodeWithContentDescription("Gift").performClick()
        app.waitFor("Rose")
        app.onNodeWithText("Rose").performClick()
        app.onNodeWithText("Send").performClick()
        app.waitFor("sent Rose")
        // 100 before the Rose and 90 after, so sending it cost 10 QP here; the one message bob
        // sent is of type gift.
        assertEquals(90L, WalletEndpoints.account(backend.store, bob).qp)
        assertEquals("gift", (dms().single()["msg_type"] as JsonPrimitive).content)
    }

    @Test
    fun aPickedPhotoIsSentAndShown() {
        val photo = Uri.parse("content://media/picked/1")
        // The resolver hands back these three bytes for the picked URI, so the upload has
        // something to read.
        shadowOf(app.activity.contentResolver).registerInputStream(photo, byteArrayOf(1, 2, 3).inputStream())
        openChat(cal, "Photo")
        app.onNodeWithContentDescription("Photo").performClick()
        // The Photo click starts an activity for result; the shadow returns that request so it can
        // be answered with the picked URI.
        val asked = shadowOf(app.activity).nextStartedActivityForResult
        shadowOf(app.activity).receiveResult(asked.intent, Activity.RESULT_OK, Intent().setData(photo))
        app.waitUntil(20_000) { app.onAllNodesWithContentDescription("Photo \u00b7 tap to open").fetchSemanticsNodes().isNotEmpty() }
        assertEquals("image", (dms().single()["msg_type"] as JsonPrimitive).content)
    }
}
