package com.talvovia.app2

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import app.api.ApiClient
import backend.DeskEndpoints
import backend.LocalBackend
import backend.WalletEndpoints
import com.talvovia.app2.data.Session
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The VIP, legal, support, room-favourite, reseller-desk and partner-programme jobs, reached from MainActivity through
 * the route graph, against the local backend: "kim" is signed in, "lee" is another account.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TalvoViaApp::class)
class DesksTest {
    private val app = createAndroidComposeRule<MainActivity>(MainThreadEffects())
    private lateinit var backend: LocalBackend
    private var kim = 0
    private var lee = 0
    private var room = 0

    private val setUp = object : ExternalResource() {
        override fun before() {
            // Signing out drops what earlier tests' servers left in the app's response cache.
            Session.signOut()
            backend = LocalBackend().start().install()
            runBlocking {
                lee = ApiClient.register("lee", "lee@mail.example", "secret12", null, "2000-01-01", null).getOrThrow().user!!.id
                val auth = ApiClient.register("kim", "kim@mail.example", "secret12", null, "2000-01-01", null).getOrThrow()
                kim = auth.user!!.id
                Session.signIn(auth.token!!, auth.user!!)
                // Made before the app starts: its home screen keeps the first rooms list it loads.
                room = ApiClient.createRoom(mapOf("name" to "Night owls", "kind" to "audio")).getOrThrow().id
                ApiClient.createRoom(mapOf("name" to "Early birds", "kind" to "audio")).getOrThrow()
            }
        }

        override fun after() {
            runCatching { backend.close() }
            // Leaves no rooms list or profile of this server in the app's response cache for the next test.
            Session.signOut()
        }
    }

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(setUp).around(app)

    @Test
    fun vipIsBoughtWithQp() {
        WalletEndpoints.account(backend.store, kim).qp = 5_000
        app.open("vip", "1 month · 3,000 QP")
        // Bought through the app's own call, not the plan button: the button's success toast would run on the
        // compose test's IO thread, which has no Looper.
        runBlocking { ApiClient.fetchVip("buy", "months" to 1).getOrThrow() }
        assertEquals(2_000L, WalletEndpoints.account(backend.store, kim).qp)
        app.runOnUiThread { app.activity.navigator!!.navigate("vip") }
        app.waitFor("VIP 1 · 30 days left")
    }

    @Test
    fun legalDocumentsOpenOneAnother() {
        app.open("legal/terms", "Terms of Service")
        app.onNodeWithText("Privacy Policy").performClick()
        app.waitFor("export or delete your account")
    }

    @Test
    fun supportListsItsTopics() {
        app.open("support", "Payments and QP")
        app.onNodeWithText("support@talvovia.example").assertExists()
    }

    @Test
    fun aFavouriteRoomIsListedUnderFavourites() {
        app.open("party", "Early birds")
        app.onAllNodesWithContentDescription("Favourite")[0].performClick()
        app.waitUntil(20_000) { DeskEndpoints.isFavourite(backend.store, kim, room) }
        app.onNodeWithText("Favourites").performClick()
        app.waitUntil(20_000) { app.onAllNodesWithText("Early birds").fetchSemanticsNodes().isEmpty() }
        app.onNodeWithText("Night owls").assertExists()
    }

    // The Party list's filters (rooms.php?a=list&filter=...): "Video" lists the video rooms, "Rooms" the others,
    // "Following" the rooms of hosts kim follows (nobody yet).
    @Test
    fun thePartyListsFiltersListTheRoomsTheyName() {
        runBlocking { ApiClient.createRoom(mapOf("name" to "Cam corner", "kind" to "video")).getOrThrow() }
        app.open("party", "Early birds")
        app.onNodeWithText("Video \u00b7 ", substring = true).performClick()
        app.waitFor("Cam corner")
        app.waitUntil(20_000) { app.onAllNodesWithText("Early birds").fetchSemanticsNodes().isEmpty() }
        app.onNodeWithText("Rooms \u00b7 ", substring = true).performClick()
        app.waitFor("Early birds")
        app.waitUntil(20_000) { app.onAllNodesWithText("Cam corner").fetchSemanticsNodes().isEmpty() }
        app.onNodeWithText("Following").performClick()
        app.waitFor("No rooms right now")
    }

    @Test
    fun aDistributorSellsQpFromStockAtTheResellerDesk() {
        backend.store.table("applications") += buildJsonObject {
            put("id", backend.store.nextId()); put("user_id", kim); put("username", "kim"); put("name", "Kim")
            put("type", "distributor"); put("status", "approved"); put("place", "IN")
        }
        WalletEndpoints.account(backend.store, kim).stock = 5_000
        // Signing in again brings the new reseller level into Me.
        runBlocking { ApiClient.login("kim", "secret12").getOrThrow().let { Session.signIn(it.token!!, it.user!!) } }
        app.open("reseller", "Sell QP")
        app.onNodeWithText("Username or ID").performTextInput("lee")
        app.onAllNodesWithText("QP")[0].performTextInput("700")
        app.onNodeWithText("Sell").performScrollTo().performClick()
        // The sale is asked about first (ActionHandler mode 3); nothing moves until it is confirmed.
        app.waitUntil(20_000) { app.onAllNodesWithText("Send 700 QP to lee now? This cannot be undone.").fetchSemanticsNodes().isNotEmpty() }
        assertEquals(5_000L, WalletEndpoints.account(backend.store, kim).stock)
        app.onNodeWithText("Confirm").performClick()
        app.waitUntil(20_000) { WalletEndpoints.account(backend.store, lee).qp == 700L }
        assertEquals(4_300L, WalletEndpoints.account(backend.store, kim).stock)
    }

    @Test
    fun aResellerCancelsTheirPendingStockOrder() {
        backend.store.table("applications") += buildJsonObject {
            put("id", backend.store.nextId()); put("user_id", kim); put("username", "kim"); put("name", "Kim")
            put("type", "sub_distributor"); put("status", "approved"); put("place", "IN")
        }
        runBlocking { ApiClient.login("kim", "secret12").getOrThrow().let { Session.signIn(it.token!!, it.user!!) } }
        val order = runBlocking { ApiClient.getReseller("order", "qp" to 2_000).getOrThrow().pending_order!!.id }
        app.open("reseller", "Cancel order")
        app.onNodeWithText("Cancel order").performScrollTo().performClick()
        // OrderActionTask kind 2 asks first; the dialog's confirm runs ActionTask kind 9 (cancel_order).
        app.waitFor("Cancel order #$order? Only do this if you have NOT paid.")
        app.onNodeWithText("Confirm").performClick()
        app.waitFor("Order #$order cancelled")
        assertEquals(null, runBlocking { ApiClient.getReseller("state").getOrThrow().pending_order })
    }

    /** The partner screen's programmes and the host centre's "Apply as host" (NavActionHandler kinds 8, 7) open the form. */
    @Test
    fun programmesOpenTheirApplicationForm() {
        app.open("partner", "Apply as Creator")
        app.onNodeWithText("Apply as Creator").performClick()
        app.waitFor("Send application")
        assertEquals("creator", app.activity.navigator!!.currentBackStackEntry!!.arguments!!.getString("type"))
        app.open("host", "You are not a host yet.")
        app.onNodeWithText("Apply as host").performClick()
        app.waitFor("Send application")
        assertEquals("host", app.activity.navigator!!.currentBackStackEntry!!.arguments!!.getString("type"))
    }
}
