package app.ui2

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.assertIsDisplayed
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
import com.talvovia.app2.data.Session
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WalletScreensTest {
    private val compose = createAndroidComposeRule<ComponentActivity>()
    private val hostActivity = object : ExternalResource() {
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<Application>()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(hostActivity).around(compose)

    private lateinit var backend: LocalBackend
    private lateinit var account: WalletEndpoints.Account

    @Before
    fun start() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        Session.init(app)
        ApiClient.httpClient = OkHttpClient.Builder().addInterceptor(AuthHeaderInterceptor()).build()
        backend = LocalBackend().start().install()
        val auth = runBlocking { ApiClient.register("ann", "ann@mail.example", "pw", null, "2000-01-01", null).getOrThrow() }
        Session.signIn(auth.token!!, auth.user!!)
        // Citrine as gifts would have brought it.
        account = WalletEndpoints.account(backend.store, auth.user!!.id).also { it.citrine = 5000 }
    }

    @After
    fun stop() = backend.close()

    private fun await(text: String) = try { compose.waitUntil(10_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() } } catch (e: Throwable) { System.err.println(compose.onRoot().printToString()); throw e }

    @Test
    fun walletShowsTheCitrineBalanceAndOpensExchange() {
        var opened: Any? = null
        compose.setContent { AppScreens.showInNavHost(1, { opened = it }, {}, currentComposer, 0) }
        await("5,000")
        compose.onNodeWithText("5,000").assertIsDisplayed()
        compose.onNodeWithText("Exchange to QP").performClick()
        assertEquals("exchange", opened)
    }

    @Test
    fun exchangeTurnsCitrineIntoQp() {
        compose.setContent { screens.showExchange({}, currentComposer, 0) }
        await("Max")
        compose.onNode(hasSetTextAction()).performTextInput("1000")
        await("300 QP")
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Exchange"))
        compose.onNodeWithText("Exchange").performClick()
        compose.waitUntil(10_000) { account.qp == 300L }
        assertEquals(4000L, account.citrine)
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("QP 300 · Citrine 4,000"))
        compose.onNodeWithText("+300 QP added · 1,000 Citrine used").assertExists()
    }
}
