package com.talvovia.app2

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.api.ApiClient
import com.talvovia.app2.data.Session
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Top-up (route "topup/{id}") from MainActivity: Pay (SignUpAction kind 0) runs RazorpayCheckoutCoroutine's Razorpay branch (not a Play
 * install); the local server creates no real order (demo mode), so the screen says online payment is not on yet.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TalvoViaApp::class)
class TopUpTest {
    private val app = createAndroidComposeRule<MainActivity>(MainThreadEffects())

    private val setUp = BackendBeforeStart {
        val kim = ApiClient.register("kim", "kim@mail.example", "secret12", null, "2000-01-01", null).getOrThrow()
        Session.signIn(kim.token!!, kim.user!!)
    }

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(setUp).around(app)

    @Test
    fun payWithoutAPaymentProviderSaysSo() {
        app.waitUntil(20_000) { app.activity.navigator != null }
        app.runOnUiThread { app.activity.navigator!!.navigate("topup/2") }
        app.waitUntil(20_000) { app.onAllNodesWithText("Pay ₹", substring = true).fetchSemanticsNodes().isNotEmpty() }
        app.onNodeWithText("Pay ₹", substring = true).performClick()
        app.waitUntil(20_000) {
            app.onAllNodesWithText("Online payment opens once Razorpay is switched on", substring = true).fetchSemanticsNodes().isNotEmpty()
        }
        app.onNodeWithText("Pay ₹", substring = true).assertExists()
    }
}
