package com.talvovia.app2

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isOff
import androidx.compose.ui.test.isOn
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import app.api.ApiClient
import backend.AuthEndpoints
import backend.WalletEndpoints
import com.talvovia.app2.data.QxSound
import com.talvovia.app2.data.Session
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import java.io.ByteArrayOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Jobs of the stories, a user's posts, the profile and settings, the privacy words, the cash-out, qeepers and web
 * pages, from MainActivity through the route graph against the local backend: "max" is signed in and follows
 * "lee", who has two stories and eight posts.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TalvoViaApp::class)
class ProfileWalletJobsTest {
    private val app = createAndroidComposeRule<MainActivity>(MainThreadEffects())
    private var max = 0
    private var lee = 0
    private var stories = listOf<Int>()

    private val server = BackendBeforeStart {
        val host = ApiClient.register("lee", "lee@mail.example", "secret12", null, "2000-01-01", null).getOrThrow()
        lee = host.user!!.id
        Session.signIn(host.token!!, host.user!!)
        stories = listOf("Morning run", "Evening swim").map { ApiClient.uploadStory(byteArrayOf(1, 2, 3), it, "public").getOrThrow().id }
        for (i in 1..8) ApiClient.createPost(arrayListOf(), "Post number $i", "", "public", "everyone").getOrThrow()
        val auth = ApiClient.register("max", "max@mail.example", "secret12", null, "2000-01-01", null).getOrThrow()
        max = auth.user!!.id
        Session.signIn(auth.token!!, auth.user!!)
        ApiClient.followUser(lee, 1).getOrThrow()
    }

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(server).around(app)

    /** The lazy list of the screen shown. */
    private fun page() = app.onNode(hasScrollToIndexAction())

    private fun seen(story: Int) =
        server.backend.store.table("so_story_seen").any { it["a"].toString() == "$story" && it["b"].toString() == "$max" }

    private fun row(table: String, key: String) =
        server.backend.store.table(table).firstOrNull { it["id"].toString() == "$max" }?.get(key)?.jsonPrimitive?.content

    @Test
    fun theStoriesPlayInTurnAndCountAsSeen() {
        app.open("story/$lee", "Morning run")
        app.waitUntil(20_000) { seen(stories[0]) }
        app.onNodeWithText("Morning run").performClick()
        app.waitFor("Evening swim")
        app.waitFor("2/2")
        app.waitUntil(20_000) { seen(stories[1]) }
        // After the last story the viewer closes.
        app.onNodeWithText("Evening swim").performClick()
        app.waitUntil(20_000) { app.activity.navigator!!.currentDestination?.route == "home" }
    }

    @Test
    fun theUsersPostsOpenAtTheCellTapped() {
        // Newest first, as in the profile grid: cell 6 is the second post.
        app.open("posts/$lee/6", "Post number 2")
        app.onNodeWithText("Post number 8").assertDoesNotExist()
    }

    @Test
    fun theUsernameIsChangedOnTheEditScreen() {
        app.open("edit", "Change username")
        app.onNode(hasSetTextAction() and hasText("New username")).performTextInput("max.power")
        app.onNodeWithText("Change username").performScrollTo().performClick()
        // Two confirmations (UsernameStatusText variant 0), then the change.
        app.waitFor("Change username to @max.power?")
        app.onNodeWithText("Change").performClick()
        app.waitFor("Last check")
        app.onNodeWithText("Change").performClick()
        app.waitFor("You are now @max.power")
        assertEquals("max.power", row("st_profile", "username"))
        // The app's account (Session.refresh) carries the new name.
        app.waitFor("Username: @max.power")
    }

    @Test
    fun theProfilePhotoIsRemovedOnTheEditScreen() {
        // max has a photo; the sheet's "Remove photo" is the first commit's StateAction (the flag, then DataLoadJob 14:
        // social.php?a=avatar remove), and the account's photo is gone.
        server.backend.store.table("st_profile") += buildJsonObject { put("id", max); put("avatar", "/uploads/max.jpg") }
        Session.refresh()
        app.waitUntil(20_000) { Session.me.value?.avatar != null }
        app.open("edit", "Change username")
        app.onNodeWithText("Profile photo").performClick()
        app.waitFor("Remove photo")
        app.onNodeWithText("Remove photo").performClick()
        app.waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idle(); Session.me.value?.avatar == null }
        assertEquals(null, row("st_profile", "avatar"))
    }

    @Test
    fun theDateOfBirthIsSetOnTheEditScreen() {
        // The picker (UiAction kind 23) takes a day; "Set date of birth to ...?" confirms it and ActionTask kind 11
        // (SaveRequest kind 0) saves it through account.php?a=dob_set.
        app.open("edit", "Change date of birth")
        app.onNodeWithText("Change date of birth").performScrollTo().performClick()
        app.waitForIdle()
        app.runOnIdle {
            val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
            picker.updateDate(1995, 4, 20)
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        app.waitFor("Set date of birth to 1995-05-20?")
        app.onNodeWithText("Set").performClick()
        app.waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idle(); Session.me.value?.dob == "1995-05-20" }
        assertEquals("1995-05-20", server.backend.store.userById(max)!!.dob)
        app.waitFor("Date of birth: 1995-05-20")
    }

    @Test
    fun hiddenWordsAreSaved() {
        app.open("hidden_words", "Separate words with commas")
        app.onNode(hasSetTextAction() and hasText("Hidden words")).performTextInput("spoiler, rude")
        app.onNodeWithText("Save").performClick()
        app.waitUntil(20_000) { row("st_privacy", "hidden_words") == "spoiler, rude" }
        app.waitUntil(20_000) { ShadowToast.getTextOfLatestToast() == "Saved" }
    }

    @Test
    fun citrineIsCashedOutOnceThePayoutDetailsAreSaved() {
        val wallet = WalletEndpoints.account(server.backend.store, max)
        wallet.citrine = 6000
        app.open("cashout", "Cashable Citrine")
        app.waitFor("6,000")
        app.onNode(hasSetTextAction() and hasText("Name as on your bank account")).performTextReplacement("Max Power")
        app.onNode(hasSetTextAction() and hasText("PAN")).performTextInput("abcde1234f")
        app.onNodeWithText("Save details").performScrollTo().performClick()
        app.waitUntil(20_000) { wallet.payoutPan == "ABCDE1234F" }
        // The page is a lazy list: its notice line shows once scrolled to.
        page().performScrollToIndex(5)
        app.waitFor("Saved")
        page().performScrollToNode(hasText("Request cash out")).also { app.onNodeWithText("Request cash out").performClick() }
        app.waitUntil(20_000) { wallet.citrine == 0L }
        page().performScrollToIndex(5)
        app.waitFor("6,000 Citrine sent")
    }

    @Test
    fun theIdCheckOpensFromTheCashOutAndGoesBack() {
        app.open("cashout", "Cashable Citrine")
        page().performScrollToNode(hasText("Verify my identity"))
        app.onNodeWithText("Verify my identity").performClick()
        app.waitFor("Accepted documents · India")
        app.waitFor("Aadhaar")
        app.waitForIdle()
        app.onNodeWithContentDescription("Back").performClick()
        app.waitFor("Cashable Citrine")
    }
    @Test
    fun qeepersListThePeopleAroundAndOpenTheirProfile() {
        app.open("qeepers", "@lee")
        app.onNodeWithText("Online").performClick()
        app.waitFor("@lee")
        app.onNodeWithText("lee").performClick()
        app.waitUntil(20_000) { app.activity.navigator!!.currentDestination?.route == "user/{id}" }
        app.waitFor("Posts")
    }

    @Test
    fun aQeepersFollowTapChangesFollowingOnTheServer() {
        app.open("qeepers", "@lee")
        fun follows() = server.backend.store.table("so_follows").any { it["a"].toString() == "$max" && it["b"].toString() == "$lee" }
        // max follows lee: the card's pill unfollows (me.php?a=follow), and then follows again.
        app.onNodeWithText("Following").performClick()
        app.waitUntil(20_000) { !follows() }
        app.onNodeWithText("Follow").performClick()
        app.waitUntil(20_000) { follows() }
        app.onNodeWithText("Following").assertExists()
    }

    @Test
    fun aWebPageOpensSignedInWithATicket() {
        app.waitUntil(20_000) { app.activity.navigator != null }
        app.runOnUiThread { app.activity.navigator!!.navigate("web?to=${Uri.encode("/pages/home.php")}") }
        // The page loads with the one-time ticket the server gave max (more.php?a=web_ticket).
        app.waitUntil(20_000) { server.backend.store.table("web_tickets").any { it["user_id"].toString() == "$max" } }
        val ticket = server.backend.store.table("web_tickets").first()["ticket"]!!.jsonPrimitive.content
        app.waitUntil(20_000) { webView()?.let { shadowOf(it).lastLoadedUrl }?.endsWith("/pages/home.php?ticket=$ticket") == true }
    }

    @Test
    fun theEmailIsChangedWithAMailedCode() {
        app.open("settings", "Account & security")
        app.onNodeWithText("Account & security").performClick()
        app.waitFor("Two-factor authentication")
        app.onNodeWithText("Change").performClick()
        app.waitFor("Change your e-mail")
        app.onNode(hasSetTextAction() and hasText("New e-mail")).performTextInput("max@new.example")
        app.onNode(hasSetTextAction() and hasText("Current password")).performTextInput("secret12")
        app.onNodeWithText("Send code").performClick()
        app.waitFor("We sent a 6-digit code")
        val code = AuthEndpoints.mailedCode(server.backend.store, "max@new.example", "change")!!
        app.onNode(hasSetTextAction() and hasText("6-digit code")).performTextInput(code)
        app.onNodeWithText("Save").performClick()
        app.waitUntil(20_000) { server.backend.store.findUser("max@new.example")?.id == max }
        app.waitUntil(20_000) { Session.me.value?.email == "max@new.example" }
        // The dialog closes; the account screen shows the new address.
        app.waitFor("max@new.example")
    }

    @Test
    fun theMeMenuOpensPremiumVipAndVideoVerification() {
        // The Me page's menu is the first commit's account menu (ScreenLambda2 kind 0); a row closes it and opens
        // its route (UiAction kind 1).
        app.open("me", "Edit profile")
        listOf("Premium" to "subscribers", "TalvoVia VIP" to "You are not VIP yet", "Video verification" to "Your code").forEach { (row, shown) ->
            app.onNodeWithContentDescription("Menu").performClick()
            app.waitFor(row)
            app.onNodeWithText(row, substring = true).performScrollTo().performClick()
            app.waitFor(shown)
            app.runOnUiThread { app.activity.navigator!!.popBackStack() }
            app.waitFor("Edit profile")
        }
    }

    @Test
    fun eachRoleSeesItsOwnRowsInTheMeMenu() {
        // auth.php?a=me answers the roles the store holds (an approved host or agency application, a business page, the
        // staff account "admin"); the account menu shows each its own row, and a plain user ("pat") none of them.
        val store = server.backend.store
        val rows = listOf("Host Center", "Agency panel", "My Ads", "Admin Center")
        app.open("me", "Edit profile")
        listOf("hana", "ada", "bo", "admin", "pat").forEachIndexed { i, name ->
            val auth = runBlocking { ApiClient.register(name, "$name@mail.example", "secret12", null, "2000-01-01", null).getOrThrow() }
            val id = auth.user!!.id
            if (i < 2) store.table("applications") += buildJsonObject { put("user_id", id); put("type", listOf("host", "agency")[i]); put("status", "approved") }
            if (i == 2) store.table("biz_pages") += buildJsonObject { put("id", store.nextId()); put("user_id", id); put("name", "Bo's bakery") }
            app.runOnUiThread { Session.signIn(auth.token!!, auth.user!!) }
            runBlocking { ApiClient.getMe().getOrThrow().user!! }.let { me -> app.runOnUiThread { Session.setMe(me) } }
            app.onNodeWithContentDescription("Menu").performClick()
            app.waitFor("Help & support")
            rows.forEachIndexed { r, row -> assertEquals("$name: $row", if (r == i) 1 else 0, app.onAllNodesWithText(row, substring = true).fetchSemanticsNodes().size) }
            app.onNodeWithText("Help & support").performScrollTo().performClick()
            app.waitUntil(20_000) { app.activity.navigator!!.currentDestination?.route == "support" }
            app.runOnUiThread { app.activity.navigator!!.popBackStack() }
            app.waitFor("Edit profile")
        }
    }

    @Test
    fun aVipPlanIsBoughtWithQp() {
        // A plan runs b0.k2_2 kind 7 (more.php?a=vip "buy"); the status then loads again (launchRefresh).
        WalletEndpoints.account(server.backend.store, max).qp = 100_000
        app.open("vip", "You are not VIP yet")
        app.onNodeWithText("1 month", substring = true).performScrollTo().performClick()
        app.waitFor("VIP 1 ·")
        app.waitUntil(20_000) { ShadowToast.getTextOfLatestToast() == "Welcome to VIP" }
    }

    @Test
    fun showMyAgeIsSavedFromTheSettings() {
        // The switch runs b0.k2_2 kind 4 (social.php?a=settings "show_age"), which reloads the apply state it reads.
        app.open("settings", "Show my age")
        app.onNodeWithText("Show my age").performScrollTo().performClick()
        app.waitUntil(20_000) { row("st_settings", "show_age") == "1" }
        app.waitUntil(20_000) { app.onAllNodes(hasText("Show my age") and isOn()).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun thePasswordIsChangedOnTheAccountScreen() {
        app.open("settings", "Account & security")
        app.onNodeWithText("Account & security").performClick()
        app.onNodeWithText("Change password").performScrollTo().performClick()
        // social.php?a=password_mode (FetchCoroutine kind 13): max has a password, so the current one is asked.
        app.waitFor("Current password")
        app.onNode(hasSetTextAction() and hasText("Current password")).performTextInput("secret12")
        app.onNode(hasSetTextAction() and hasText("New password (8+ characters)")).performTextInput("fresh-pass-9")
        app.onNode(hasSetTextAction() and hasText("Repeat new password")).performTextInput("fresh-pass-9")
        app.onNodeWithText("Save").performClick()
        // b0.k2_2 kind 8 saves it (auth.php?a=reset) and the form closes.
        app.waitUntil(20_000) { server.backend.store.findUser("max")?.let { server.backend.store.checkPassword(it, "fresh-pass-9") } == true }
        app.waitUntil(20_000) { app.onAllNodes(hasText("Repeat new password")).fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun theOtherDevicesAreSignedOutFromTheAccountScreen() {
        val store = server.backend.store
        store.issueToken(store.findUser("max")!!, "Pixel 7")
        app.open("settings", "Account & security")
        app.onNodeWithText("Account & security").performClick()
        // The sessions (ScopedLaunchAction kind 3: FetchCoroutine 12) list the other device.
        app.waitFor("Pixel 7")
        // AppSuspendLambda kind 13 signs out every other session, toasts, and loads the list again.
        app.onNodeWithText("Sign out all other devices").performScrollTo().performClick()
        app.waitUntil(20_000) { store.sessionsOf(max).size == 1 }
        app.waitUntil(20_000) { app.onAllNodes(hasText("Pixel 7")).fetchSemanticsNodes().isEmpty() }
        assertEquals("Signed out everywhere else", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theGiftSoundsAreSwitchedOffAndOnInTheSettings() {
        app.open("settings", "Sign out")
        app.onNodeWithText("Gift sounds").performScrollTo().performClick()
        app.waitUntil(20_000) { row("st_settings", "gift_sound") == "0" }
        app.waitUntil(20_000) { !QxSound.gift }
        // The switch shows the saved answer before it is turned back on.
        app.waitUntil(20_000) { app.onAllNodes(hasText("Gift sounds") and isOff()).fetchSemanticsNodes().isNotEmpty() }
        app.onNodeWithText("Gift sounds").performClick()
        app.waitUntil(20_000) { row("st_settings", "gift_sound") == "1" }
        app.waitUntil(20_000) { QxSound.gift }
        app.waitUntil(20_000) { app.onAllNodes(hasText("Gift sounds") and isOn()).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun myDataIsExportedToDownloads() {
        app.open("settings", "Download my data")
        // Robolectric has no MediaStore: the Downloads row the job inserts gets id 1, and its stream is kept here.
        val file = ByteArrayOutputStream()
        shadowOf(app.activity.contentResolver).setNextDatabaseIdForInserts(0)
        shadowOf(app.activity.contentResolver).registerOutputStream(Uri.parse("${MediaStore.Downloads.EXTERNAL_CONTENT_URI}/1"), file)
        app.onNodeWithText("Download my data").performScrollTo().performClick()
        app.waitUntil(20_000) { ShadowToast.getTextOfLatestToast() != null }
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Saved to Downloads/lumora-data-"))
        val written = shadowOf(app.activity.contentResolver).insertStatements.single()
        assertEquals("application/json", written.contentValues.getAsString(MediaStore.MediaColumns.MIME_TYPE))
        // The file holds the account the server exported.
        assertTrue(file.toString(Charsets.UTF_8), file.toString(Charsets.UTF_8).contains("\"username\":\"max\""))
    }

    /** The WebView on screen, if any. */
    private fun webView(): WebView? {
        fun find(v: View): WebView? = v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        var found: WebView? = null
        app.runOnUiThread { found = find(app.activity.window.decorView) }
        return found
    }
}
