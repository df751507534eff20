/*
 * Drives the exchange page as ann, with 5,000 Citrine set on her wallet account, by picking the
 * 1,000 preset and pressing Exchange. It checks the preview, the account's new QP and Citrine, and
 * the result line the page shows afterwards.
 */
package com.talvovia.app2

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import app.api.ApiClient
import backend.WalletEndpoints
import com.talvovia.app2.data.Session
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Route "exchange" from MainActivity: the first commit's LoadingButton ("Exchange") starts LoadingStarter, whose
 * ExchangeCoroutine turns 1,000 Citrine into 300 QP (wallet_econ.php?a=exchange) and shows the result.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TalvoViaApp::class)
class ExchangeButtonTest {
    private val app = createAndroidComposeRule<MainActivity>(MainThreadEffects())
    private var ann = 0

    private val setUp = BackendBeforeStart {
        val a = ApiClient.register("ann", "ann@mail.example", "secret12", null, "2000-01-01", null).getOrThrow()
        ann = a.user!!.id
        Session.signIn(a.token!!, a.user!!)
    }

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(setUp).around(app)

    @Test
    fun theExchangeButtonTurnsCitrineIntoQp() {
        // Citrine as gifts would have brought it.
        val account = WalletEndpoints.account(setUp.backend.store, ann).also { it.citrine = 5000 }
        app.open("exchange", "Max")
        // The 1,000 preset chip fills the amount (StateStringSetter).
        app.onNode(hasText("1,000") and hasClickAction()).performClick()
        app.waitFor("300 QP")
        app.onNode(hasScrollAction()).performScrollToNode(hasText("Exchange"))
        app.onNodeWithText("Exchange").performClick()
        app.waitUntil(20_000) { account.qp == 300L }
        // 5,000 less the 1,000 exchanged leaves 4,000.
        assertEquals(4000L, account.citrine)
        // performScrollToNode throws while no node matches, so runCatching turns each failed
        // attempt into a retry until the result line exists; substring allows text around it.
        app.waitUntil(20_000) { runCatching { app.onNode(hasScrollAction()).performScrollToNode(hasText("+300 QP added", substring = true)) }.isSuccess }
    }
}
