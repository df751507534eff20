/*
 * Checks the Razorpay package purchase path with no real payment: one test starts a purchase
 * against a server without Razorpay, and the other handles a checkout result that has no ids. Both
 * tests share the three states below and assert on them once the code under test has run.
 */
package app.actions

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import app.api.ApiClient
import app.ui2.LocalBackendRule
import app.ui2.PaymentResultHandler
import com.talvovia.app2.data.Package
import com.talvovia.app2.data.Session
import com.talvovia.app2.ui.PayBridge
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A package bought through Razorpay (ActionContinuation's order form, then PaymentResultHandler): nothing is ever paid here. */
@RunWith(RobolectricTestRunner::class)
class PackagePurchaseTest {
    @get:Rule val local = LocalBackendRule()

    /**
     * This starts true, so reading false after each call shows that the code cleared it.
     */
    private val busy = mutableStateOf(true)
    private val success = mutableStateOf(false)
    private val error = mutableStateOf<String?>(null)

    @Test
    fun aServerWithoutRazorpayOpensNoCheckout() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // The Unconfined dispatcher starts launched coroutines at once on this thread, so the
        // purchase writes its states inside the call, before the asserts run.
        val scope = CoroutineScope(Dispatchers.Unconfined)
        val kim = runBlocking { ApiClient.register("kim", "kim@mail.example", "secret12", null, "2000-01-01", null).getOrThrow() }
        Session.signIn(kim.token!!, kim.user!!)
        runBlocking { ActionContinuation(Package(3, "Gold"), context, busy, error, scope, success, mutableStateOf(true), null, 7).invoke(scope) }
        assertEquals(false, busy.value)
        assertEquals("Online payment opens once Razorpay is switched on for TalvoVia", error.value)
        // No result handler is left registered, which shows that no checkout was opened.
        assertNull(PayBridge.onResult)
        Session.signOut()
    }

    @Test
    fun aCheckoutWithoutIdsIsACancelledPayment() {
        // Only a payment id is given and the other three values are null, so the handler takes
        // this as a cancelled payment.
        PaymentResultHandler(CoroutineScope(Dispatchers.Unconfined), Package(3), busy, success, error).invoke("pay_1", null, null, null)
        assertEquals(false, busy.value)
        assertEquals(false, success.value)
        assertEquals("Payment cancelled", error.value)
    }
}
