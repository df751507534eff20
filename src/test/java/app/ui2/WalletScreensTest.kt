/*
 * Exercises the wallet, Citrine exchange and reseller order screens against a local backend that
 * is started and closed for each test. Setup initialises Session and installs an HTTP client
 * carrying the auth interceptor. It then starts the backend, signs up ann and gives her account
 * 5000 Citrine. Tests with two users swap the global Session between ann and sam to set up both
 * sides of an order, then render one screen as one of them. Each test checks the UI together with
 * either the store or an API read. Screens are called directly with currentComposer and 0 rather
 * than reached through navigation.
 */
package app.ui2

import com.talvovia.app2.MainThreadEffects
import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ApplicationProvider
import app.api.ApiClient
import app.api.AuthHeaderInterceptor
import backend.LocalBackend
import backend.WalletEndpoints
import com.talvovia.app2.data.RrPayInfo
import com.talvovia.app2.data.Session
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WalletScreensTest {
    private val compose = createAndroidComposeRule<ComponentActivity>(MainThreadEffects())
    private val hostActivity = HostActivityRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(hostActivity).around(compose)

    private lateinit var backend: LocalBackend
    /**
     * Ann's account record in the store; tests read qp, citrine and pin straight from it to see
     * what the screens changed on the server.
     */
    private lateinit var account: WalletEndpoints.Account

    @Before
    fun start() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        Session.init(app)
        // Replaces ApiClient's shared client before any request in this setup, so the register
        // call and every later call go through AuthHeaderInterceptor.
        ApiClient.httpClient = OkHttpClient.Builder().addInterceptor(AuthHeaderInterceptor()).build()
        backend = LocalBackend().start().install()
        // Ann stays the signed-in user for every test that does not switch to sam.
        val auth = signUp("ann")
        // Citrine as gifts would have brought it.
        account = WalletEndpoints.account(backend.store, auth.user!!.id).also { it.citrine = 5000 }
    }

    /**
     * Registers with an email built from the name, then signs the new user in, replacing whoever
     * was signed in, and returns the AuthResponse.
     */
    private fun signUp(name: String) = runBlocking {
        ApiClient.register(name, "$name@mail.example", "pw", null, "2000-01-01", null).getOrThrow()
    }.also { Session.signIn(it.token!!, it.user!!) }

    @After
    fun stop() = backend.close()

    /**
     * Exact-text match, unlike the substring waits elsewhere; on a 30-second timeout it prints the
     * semantics tree to stderr before rethrowing, so a failure shows what was on screen.
     */
    private fun await(text: String) = try { compose.waitUntil(30_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() } } catch (e: Throwable) { System.err.println(compose.onRoot().printToString()); throw e }

    @Test
    fun walletShowsTheCitrineBalanceAndOpensExchange() {
        // Records whatever the screen passes to its navigate callback.
        var opened: Any? = null
        compose.setContent { AppScreens.showInNavHost(1, { opened = it }, {}, currentComposer, 0) }
        // The 5000 Citrine from setup, grouped.
        await("5,000")
        compose.onNodeWithText("5,000").assertIsDisplayed()
        compose.onNodeWithText("Exchange to QP").performClick()
        assertEquals("exchange", opened)
    }

    @Test
    fun exchangeTurnsCitrineIntoQp() {
        compose.setContent { screens.showExchange({}, currentComposer, 0) }
        await("Max")
        // 1000 Citrine entered; at the rate this screen shows, the preview reads 300 QP.
        compose.onNode(hasSetTextAction()).performTextInput("1000")
        await("300 QP")
        // The button is scrolled into view first, since it can sit below the visible part of the
        // scrollable list.
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Exchange"))
        compose.onNodeWithText("Exchange").performClick()
        // Waits on the store: 300 QP credited, and 5000 - 1000 leaves 4000 Citrine.
        compose.waitUntil(30_000) { account.qp == 300L }
        assertEquals(4000L, account.citrine)
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("QP 300 · Citrine 4,000"))
        compose.onNodeWithText("+300 QP added · 1,000 Citrine used").assertExists()
    }

    @Test
    fun buyerSeesTheResellersPayInfoAndSubmitsTheReference() {
        // Keeps ann's token and user so she can be signed back in once sam's setup is done.
        val ann = Session.token!! to Session.me.value!!
        val sam = signUp("sam")
        // Saved while sam is signed in, so these are the reseller's details the buyer will see.
        runBlocking { ApiClient.saveRrPayInfo(RrPayInfo(upi_id = "sam@upi", holder_name = "Sam")).getOrThrow() }
        Session.signIn(ann.first, ann.second)
        // Ann creates the order naming sam as the reseller; its id drives the detail screen.
        val orderId = runBlocking { ApiClient.createRrOrder(1, sam.user!!.id, 0).getOrThrow().order_id }
        compose.setContent { screens.showOrderDetail({}, orderId, currentComposer, 0) }
        await("sam@upi")
        // The pay step: the reseller's details, then "I've paid ₹…" opens the reference field.
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("I've paid", substring = true))
        compose.onNodeWithText("I've paid", substring = true).performClick()
        compose.waitUntil(30_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        // The reference card (ReferenceEntryContent) takes ten characters or more before it sends.
        compose.onNode(hasSetTextAction()).performTextInput("utr123456")
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Submit reference"))
        compose.onNodeWithText("Submit reference").assertIsNotEnabled()
        // Appending 7 makes ten characters and enables the button.
        compose.onNode(hasSetTextAction()).performTextInput("7")
        compose.onNodeWithText("Submit reference").performClick()
        // Polls the API rather than the store; the match with "UTR1234567" shows the reference
        // comes back upper-cased.
        compose.waitUntil(30_000) { runBlocking { ApiClient.fetchRrOrderDetail(orderId).getOrNull()?.order?.pay_ref } == "UTR1234567" }
        // The screen reloads the order: the card offers an update and the field keeps the reference.
        compose.waitUntil(30_000) { runCatching { compose.onNode(hasScrollAction()).performScrollToNode(hasText("Update reference")) }.isSuccess }
        compose.onNodeWithText("Submitted", substring = true).assertExists()
        compose.onNodeWithText("UTR1234567").assertExists()
    }

    @Test
    fun resellerSeesThePaymentDetailsCardAndOpensPayInfo() {
        var opened: Any? = null
        compose.setContent { screens.incomingRequestScreen({ opened = it }, currentComposer, 0) }
        await("My payment details")
        // Ann has saved no payment details in this test, so the card reads "Not set".
        compose.onNodeWithText("Not set", substring = true).assertIsDisplayed()
        compose.onNodeWithText("My payment details").performClick()
        assertEquals("rr_payinfo", opened)
    }

    @Test
    fun resellerDeclinesAnOrderFromItsDetail() {
        val ann = Session.token!! to Session.me.value!!
        val sam = signUp("sam")
        runBlocking { ApiClient.saveRrPayInfo(RrPayInfo(upi_id = "sam@upi", holder_name = "Sam")).getOrThrow() }
        Session.signIn(ann.first, ann.second)
        val orderId = runBlocking { ApiClient.createRrOrder(1, sam.user!!.id, 0).getOrThrow().order_id }
        // Signed in as sam, the reseller, so the detail screen shows the reseller's side with the
        // decline button.
        Session.signIn(sam.token!!, sam.user!!)
        compose.setContent { screens.showOrderDetail({}, orderId, currentComposer, 0) }
        await("Pay sam")
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Decline order"))
        compose.onNodeWithText("Decline order").performClick()
        // The decline asks first; its dialog's confirm (RrDetailContent -> RrOrderAction) sends it.
        await("Decline this order?")
        compose.onNodeWithText("Confirm").performClick()
        // runCatching turns the failed scroll into a retry until "Order declined" exists in the
        // list.
        compose.waitUntil(30_000) { runCatching { compose.onNode(hasScrollAction()).performScrollToNode(hasText("Order declined")) }.isSuccess }
        // The backend status confirms the decline reached the server, not just the screen.
        assertEquals("declined", runBlocking { ApiClient.fetchRrOrderDetail(orderId).getOrThrow().order.status })
    }

    /** Route "rr_incoming" without a PIN: the first commit's two steps (CodeEntryComposable, SignUpAction kind 1) set it. */
    @Test
    fun resellerSetsThePaymentPinInTwoSteps() {
        // Ann has no PIN at this point, so the screen opens on the setup steps.
        compose.setContent { screens.incomingRequestScreen({}, currentComposer, 0) }
        compose.waitUntil(30_000) { runCatching { compose.onNode(hasScrollAction()).performScrollToNode(hasText("New PIN")) }.isSuccess }
        await("Set a payment password")
        // The same six digits are entered in both steps, and the store's pin must equal them
        // afterwards.
        compose.onNode(hasSetTextAction()).performTextInput("246813")
        compose.onNodeWithText("Next").performClick()
        await("New PIN again")
        await("Confirm payment password")
        compose.onNode(hasSetTextAction()).performTextInput("246813")
        compose.onNodeWithText("Save").performClick()
        // Ann's account record shows the PIN saved server-side.
        compose.waitUntil(30_000) { account.pin == "246813" }
        compose.waitUntil(30_000) { runCatching { compose.onNode(hasScrollAction()).performScrollToNode(hasText("PIN set")) }.isSuccess }
    }

    @Test
    fun resellerSendsTheQpWithThePaymentPin() {
        val ann = Session.token!! to Session.me.value!!
        val sam = signUp("sam")
        runBlocking {
            ApiClient.saveRrPayInfo(RrPayInfo(upi_id = "sam@upi", holder_name = "Sam")).getOrThrow()
            // Sam's payment PIN, 2468, is set through the API with both entries equal.
            ApiClient.setRrPin("2468", "2468").getOrThrow()
        }
        // Stock is what sam sends from; it is set directly in the store.
        WalletEndpoints.account(backend.store, sam.user!!.id).stock = 1000
        Session.signIn(ann.first, ann.second)
        val orderId = runBlocking { ApiClient.createRrOrder(1, sam.user!!.id, 0).getOrThrow().order_id }
        Session.signIn(sam.token!!, sam.user!!)
        compose.setContent { screens.showOrderDetail({}, orderId, currentComposer, 0) }
        await("Pay sam")
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Send QP"))
        // onNode needs exactly one text field to match, and it takes sam's PIN.
        compose.onNode(hasSetTextAction()).performTextInput("2468")
        compose.onNodeWithText("Send QP").performClick()
        // The account is ann's, the buyer, whose QP reaches 100 once sam's send goes through.
        compose.waitUntil(30_000) { account.qp == 100L }
        compose.waitUntil(30_000) { runCatching { compose.onNode(hasScrollAction()).performScrollToNode(hasText("100 QP was added to your wallet.")) }.isSuccess }
    }
}
