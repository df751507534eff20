package app.ui2

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.api.ApiClient
import app.api.AuthHeaderInterceptor
import backend.LocalBackend
import com.talvovia.app2.data.Session
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Blocked accounts (route "blocked"): Unblock lifts the block on the server (BlockUserAction) and the list reloads. */
@RunWith(RobolectricTestRunner::class)
class BlockedUsersTest {
    private val compose = createAndroidComposeRule<ComponentActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(HostActivityRule()).around(compose)

    private lateinit var backend: LocalBackend

    @Before
    fun start() {
        Session.init(ApplicationProvider.getApplicationContext<Application>())
        ApiClient.httpClient = OkHttpClient.Builder().addInterceptor(AuthHeaderInterceptor()).build()
        backend = LocalBackend().start().install()
        runBlocking {
            val bob = ApiClient.register("bob", "bob@mail.example", "pw", null, "2000-01-01", null).getOrThrow()
            val ann = ApiClient.register("ann", "ann@mail.example", "pw", null, "2000-01-01", null).getOrThrow()
            Session.signIn(ann.token!!, ann.user!!)
            ApiClient.setBlocked(bob.user!!.id, true).getOrThrow()
        }
    }

    @After
    fun stop() = backend.close()

    @Test
    fun unblockingLiftsTheBlockAndEmptiesTheList() {
        compose.setContent { blockedUsersContent {} }
        compose.waitUntil(10_000) { compose.onAllNodesWithText("@bob").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Unblock").performClick()
        compose.waitUntil(10_000) { runBlocking { ApiClient.getBlocks().getOrThrow().users.isEmpty() } }
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Nobody blocked").fetchSemanticsNodes().isNotEmpty() }
    }
}
