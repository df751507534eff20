package com.talvovia.app2

import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollToNode
import app.api.ApiClient
import backend.WalletEndpoints
import com.talvovia.app2.data.Session
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Route "records/qp": the ledger's first page (DisputeSubmitAction kind 1) holds the 20 newest lines;
 * at the end of the list LeaveDirectCoroutine (WalletScreens.submitApplication, as "Load more" does) adds the older ones.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TalvoViaApp::class)
class RecordsPagingTest {
    private val app = createAndroidComposeRule<MainActivity>(MainThreadEffects())
    private var kim = 0

    private val setUp = BackendBeforeStart {
        val auth = ApiClient.register("kim", "kim@mail.example", "secret12", null, "2000-01-01", null).getOrThrow()
        kim = auth.user!!.id
        Session.signIn(auth.token!!, auth.user!!)
    }

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(setUp).around(app)

    private fun await(text: String) =
        app.waitUntil(20_000) { app.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun theEndOfTheListAddsTheOlderLines() {
        val wallet = WalletEndpoints.account(setUp.backend.store, kim)
        (1..23).forEach { WalletEndpoints.book(setUp.backend.store, wallet, "qp", it.toLong(), "topup", "Pack $it") }
        app.waitUntil(20_000) { app.activity.navigator != null }
        app.runOnUiThread { app.activity.navigator!!.navigate("records/qp") }
        await("Pack 23")
        app.onNodeWithText("Pack 3").assertDoesNotExist()
        // Scrolling to the end of the list brings the older page in by itself (LeaveDirectCoroutine), no tap needed:
        // it lands after the newest 20, below the fold, so scroll again until its last line shows.
        app.waitUntil(20_000) { runCatching { app.onNode(hasScrollAction()).performScrollToNode(hasText("Pack 1")) }.isSuccess }
        app.onNodeWithText("Load more").assertDoesNotExist()
    }
}
