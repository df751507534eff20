package com.talvovia.app2

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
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
 * Top-up (route "topup/{id}") from MainActivity: a tap on the pack row (PackItem: PackSummary with the rupee price, not a Play install)
 * runs SignUpAction kind 0, i.e. RazorpayCheckoutCoroutine's Razorpay branch; the local server creates no real order (demo mode), so
 * the screen says online payment is not on yet.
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
        val packRow = hasClickAction() and hasText("₹", substring = true)
        app.waitUntil(20_000) { app.onAllNodes(packRow).fetchSemanticsNodes().isNotEmpty() }
        app.onAllNodes(packRow)[0].performClick()
        app.waitUntil(20_000) {
            app.onAllNodesWithText("Online payment opens once Razorpay is switched on", substring = true).fetchSemanticsNodes().isNotEmpty()
        }
        app.onAllNodes(packRow)[0].assertExists()
    }
}
