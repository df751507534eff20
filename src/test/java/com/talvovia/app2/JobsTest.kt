package com.talvovia.app2

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.api.ApiClient
import backend.LocalBackend
import backend.WalletEndpoints
import com.talvovia.app2.data.Session
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Jobs of the wallet, rooms, search and settings, reached from MainActivity through the route
 * graph, against the local backend; "max" is signed in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TalvoViaApp::class)
class JobsTest {
    private val app = createAndroidComposeRule<MainActivity>()
    private lateinit var backend: LocalBackend
    private var max = 0
    private var token = ""

    private val setUp = object : ExternalResource() {
        override fun before() {
            // Signing out drops what earlier tests' servers left in the app's response cache.
            Session.signOut()
            backend = LocalBackend().start().install()
            runBlocking {
                val auth = ApiClient.register("max", "max@mail.example", "secret12", null, "2000-01-01", null).getOrThrow()
                max = auth.user!!.id
                token = auth.token!!
                Session.signIn(token, auth.user!!)
                ApiClient.createRoom(mapOf("name" to "Night owls", "kind" to "audio")).getOrThrow()
            }
        }

        override fun after() {
            runCatching { backend.close() }
        }
    }

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(setUp).around(app)

    private fun open(route: String, text: String) {
        app.waitUntil(10_000) { app.activity.navigator != null }
        app.runOnUiThread { app.activity.navigator!!.navigate(route) }
        waitFor(text)
    }

    private fun waitFor(text: String) =
        app.waitUntil(10_000) { app.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun aGiftCardIsRedeemedIntoQp() {
        WalletEndpoints.addCard(backend.store, "GIFT100", 100)
        open("redeem", "Card code")
        app.onNodeWithText("Card code").performTextInput("GIFT100")
        app.onNodeWithText("Redeem").performClick()
        app.waitUntil(10_000) { WalletEndpoints.account(backend.store, max).qp == 100L }
        waitFor("+100 QP added")
    }
}
