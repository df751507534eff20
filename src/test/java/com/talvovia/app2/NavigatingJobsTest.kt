package com.talvovia.app2

import android.os.Handler
import android.os.Looper
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.DefaultTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.navigation.NavController
import app.api.ApiClient
import backend.LocalBackend
import backend.WalletEndpoints
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import com.talvovia.app2.data.Session
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * Jobs that navigate once their request is answered (create a room, share a post, order from a reseller, save the
 * profile, sign out, delete the account), from MainActivity against the local backend; "max" is signed in and "lee"
 * sells QP as a reseller.
 *
 * On a device the screens' coroutines resume on the main thread after a request; under the compose
 * test they resume on the request's IO thread, where the NavController's lifecycle check would
 * refuse the navigation. For these tests the lifecycle library's main-thread check accepts that
 * thread (nothing else of the library's executor changes), and the navigating request is held
 * until the test thread (Robolectric's main thread) waits for the navigation without running its
 * looper, so the navigation never interleaves with the main thread's composition.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TalvoViaApp::class)
class NavigatingJobsTest {
    private val app = createAndroidComposeRule<MainActivity>(MainThreadEffects())
    private lateinit var backend: LocalBackend
    private var token = ""
    private var leeId = 0

    /** The request path (part) held until the gate opens, and the gate. */
    @Volatile private var held: Pair<String, CountDownLatch>? = null

    private val setUp = object : ExternalResource() {
        override fun before() {
            val default = DefaultTaskExecutor()
            ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
                override fun executeOnDiskIO(runnable: Runnable) = default.executeOnDiskIO(runnable)
                override fun postToMainThread(runnable: Runnable) { Handler(Looper.getMainLooper()).post(runnable) }
                override fun isMainThread(): Boolean = true
            })
            // Signing out drops what earlier tests' servers left in the app's response cache.
            Session.signOut()
            backend = LocalBackend().start().install()
            ApiClient.httpClient = ApiClient.client.newBuilder().addInterceptor { chain ->
                held?.let { (path, gate) -> if (path in chain.request().url.toString()) gate.await(20, TimeUnit.SECONDS) }
                // The edit screen's "Saved" toast runs on this thread when it runs off the main thread.
                if (Looper.myLooper() == null) Looper.prepare()
                chain.proceed(chain.request())
            }.build()
            runBlocking {
                // "lee" sells QP as a reseller: payment details, a PIN and stock.
                val lee = ApiClient.register("lee", "lee@mail.example", "secret12", null, "2000-01-01", null).getOrThrow().user!!.id
                leeId = lee
                WalletEndpoints.account(backend.store, lee).apply {
                    name = "lee"; payinfo = mapOf("upi_id" to "lee@upi", "holder_name" to "Lee"); pin = "1234"; stock = 5000
                }
                val auth = ApiClient.register("max", "max@mail.example", "secret12", null, "2000-01-01", null).getOrThrow()
                token = auth.token!!
                Session.signIn(token, auth.user!!)
            }
        }

        override fun after() {
            ArchTaskExecutor.getInstance().setDelegate(null)
            runCatching { backend.close() }
            // Leaves no rooms list or profile of this server in the app's response cache for the next test.
            Session.signOut()
        }
    }

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(setUp).around(app)

    /** Holds the request to [path] while [start] runs; then opens it and waits, looper still, until the app is at [route]. */
    private fun navigatesTo(route: String, path: String, start: () -> Unit) {
        val gate = CountDownLatch(1)
        val reached = CountDownLatch(1)
        val nav = app.activity.navigator!!
        val listener = NavController.OnDestinationChangedListener { _, d, _ -> if (d.route == route) reached.countDown() }
        app.runOnUiThread { nav.addOnDestinationChangedListener(listener) }
        held = path to gate
        start()
        gate.countDown()
        assertTrue("the app did not open $route", reached.await(20, TimeUnit.SECONDS))
        held = null
        app.runOnUiThread { nav.removeOnDestinationChangedListener(listener) }
    }

    @Test
    fun aRoomIsCreatedFromTheCreateScreen() {
        app.open("create/audio", "Create a voice room")
        app.onNodeWithText("Room name").performTextInput("Sunday jam")
        app.onNodeWithText("Party").performScrollTo().performClick()
        navigatesTo("room/{id}", "a=room_create") { app.onNodeWithText("Create room").performScrollTo().performClick() }
        assertTrue(backend.store.table("rooms").any { it["name"].toString() == "\"Sunday jam\"" && it["room_mode"].toString() == "\"party\"" })
        app.waitFor("watching")
        // The host steps away (the live stays open on the server), and the app goes back home before the next test.
        app.runOnUiThread { app.activity.roomViewModel!!.leave() }
        app.waitUntil(20_000) { backend.store.table("room_here").isEmpty() }
        app.runOnUiThread { app.activity.navigator!!.popBackStack("home", false) }
        app.waitFor("Home")
    }

    @Test
    fun theProfileIsSavedFromTheEditScreen() {
        app.open("edit", "Change username")
        // The fields are filled from the server first (DataLoadJob 13).
        app.waitUntil(20_000) { app.onAllNodes(hasSetTextAction() and hasText("max")).fetchSemanticsNodes().isNotEmpty() }
        app.onNode(hasSetTextAction() and hasText("Name")).performTextReplacement("Max Power")
        app.onNode(hasSetTextAction() and hasText("Bio")).performTextInput("Sunsets and synths")
        app.onNode(hasSetTextAction() and hasText("City")).performTextInput("Pune")
        // A saved profile goes back to where the edit screen was opened from.
        navigatesTo("home", "a=profile_update") { app.onNodeWithText("Save").performScrollTo().performClick() }
        val row = backend.store.table("st_profile").first { it["id"].toString() == "${Session.me.value!!.id}" }
        assertEquals(listOf("Max Power", "Sunsets and synths", "Pune"), listOf("name", "bio", "city").map { row[it]!!.jsonPrimitive.content })
        app.waitUntil(20_000) { Session.me.value?.name == "Max Power" }
        assertEquals("Saved", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aPostIsSharedFromTheComposer() {
        app.open("new/post", "Pick a photo")
        // The picker opens for a result (PickImageAction kind 0: the visual media picker, images only).
        app.onNodeWithText("Pick a photo").performClick()
        assertTrue(org.robolectric.Shadows.shadowOf(app.activity).nextStartedActivityForResult != null)
        app.onNode(hasSetTextAction() and hasText("Caption")).performTextInput("First light over the bay")
        app.onNode(hasSetTextAction() and hasText("Place")).performTextInput("Goa")
        // The new post replaces the composer.
        navigatesTo("post/{id}?c={c}", "a=post_new") { app.onNodeWithText("Share").performClick() }
        assertTrue(backend.store.table("so_posts").any { it["caption"].toString() == "\"First light over the bay\"" && it["location"].toString() == "\"Goa\"" })
        app.waitFor("First light over the bay")
    }

    @Test
    fun aResellerRechargeIsOrderedFromAPack() {
        app.open("rr", "Choose a package")
        // Pack 2 (550 QP, ₹449) -> the resellers who can fill it.
        app.onNodeWithText("₹449").performClick()
        app.waitFor("Choose a reseller")
        app.waitFor("Price ₹449")
        app.waitFor("lee")
        navigatesTo("rr_order/{id}", "a=rr_order") { app.onNodeWithText("Order").performClick() }
        // The order shows the reseller's payment details, and is listed under my orders.
        app.waitFor("lee@upi")
        app.runOnUiThread { app.activity.navigator!!.navigate("rr_orders") }
        app.waitFor("My reseller orders")
        app.waitFor("550")
    }

    @Test
    fun theBuyerCancelsAResellerOrderAfterConfirming() {
        val orderId = runBlocking { ApiClient.createRrOrder(2, leeId, 0).getOrThrow().order_id }
        app.open("rr_order/$orderId", "lee@upi")
        val page = app.onNode(hasScrollToIndexAction())
        // The UPI id's copy button (CopyToClipboardAction) copies it and says so in the page's notice.
        app.onNodeWithContentDescription("Copy UPI / GPay").performClick()
        app.waitUntil(20_000) { runCatching { page.performScrollToNode(hasText("UPI ID copied")) }.isSuccess }
        page.performScrollToNode(hasText("Cancel order"))
        app.onNodeWithText("Cancel order").performClick()
        // The dialog's confirm (RrDetailContent -> RrOrderAction -> OrderResponseJob) cancels it (rr_cancel).
        app.waitFor("Cancel this order?")
        app.onNodeWithText("Confirm").performClick()
        app.waitUntil(20_000) { runBlocking { ApiClient.fetchRrOrderDetail(orderId).getOrNull()?.order?.status } == "cancelled" }
        app.waitUntil(20_000) { runCatching { page.performScrollToNode(hasText("Order cancelled")) }.isSuccess }
    }

    @Test
    fun aCustomAmountFindsTheResellersWhoCanFillIt() {
        app.open("rr", "Choose a package")
        val page = app.onNode(hasScrollToIndexAction())
        page.performScrollToNode(hasSetTextAction() and hasText("Or any amount of QP"))
        app.onNode(hasSetTextAction() and hasText("Or any amount of QP")).performTextInput("300")
        page.performScrollToNode(hasText("Find a reseller"))
        app.onNodeWithText("Find a reseller").performClick()
        app.waitUntil(20_000) { app.activity.navigator!!.currentDestination?.route == "rrc/{qp}" }
        app.waitFor("Choose a reseller")
        app.waitFor("lee")
    }

    @Test
    fun signOutInSettingsEndsTheSessionOnTheServer() {
        app.open("settings", "Sign out")
        navigatesTo("home", "a=logout") { app.onNodeWithText("Sign out").performScrollTo().performClick() }
        app.waitUntil(20_000) { backend.store.userForToken(token) == null }
        app.waitUntil(20_000) { Session.me.value == null }
        // The sign-in gate replaces the app.
        app.waitFor("Forgot password?")
    }

    @Test
    fun theMeMenusSignOutEndsTheSession() {
        // The account menu's last row (ScreenLambda2 kind 0) closes the menu and runs the page's sign-out (UiAction kind 2).
        app.open("me", "Edit profile")
        app.onNodeWithContentDescription("Menu").performClick()
        app.waitFor("Help & support")
        navigatesTo("home", "a=logout") { app.onNodeWithText("Sign out").performScrollTo().performClick() }
        app.waitUntil(20_000) { backend.store.userForToken(token) == null }
        app.waitFor("Forgot password?")
    }

    @Test
    fun anAccountIsDeletedFromTheSettings() {
        app.open("settings", "Delete account")
        app.onNodeWithText("Delete account").performScrollTo().performClick()
        app.waitFor("Delete permanently")
        app.onNode(hasSetTextAction() and hasText("Re-enter password")).performTextInput("secret12")
        app.onNode(hasSetTextAction() and hasText("Type DELETE to confirm")).performTextInput("DELETE")
        navigatesTo("home", "a=delete") { app.onNodeWithText("Delete permanently").performClick() }
        app.waitUntil(20_000) { backend.store.findUser("max") == null }
        app.waitUntil(20_000) { Session.me.value == null }
        assertNull(backend.store.userForToken(token))
    }
}
