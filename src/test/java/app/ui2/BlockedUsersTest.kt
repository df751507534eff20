/*
 * Registers bob and ann, signs ann in, and blocks bob on the server before the list is composed.
 * The test waits for bob's row and presses its Unblock. It then checks that the server's block
 * list is empty before waiting for the empty-state text, so the server and the reloaded list must
 * agree.
 */
package app.ui2

import com.talvovia.app2.MainThreadEffects
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.api.ApiClient
import com.talvovia.app2.data.Session
import kotlinx.coroutines.runBlocking
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Blocked accounts (route "blocked"): Unblock lifts the block on the server (BlockUserAction) and the list reloads. */
@RunWith(RobolectricTestRunner::class)
class BlockedUsersTest {
    private val compose = createAndroidComposeRule<ComponentActivity>(MainThreadEffects())

    private val server = LocalBackendRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(HostActivityRule()).around(server).around(compose)

    @Before
    fun start() {
        runBlocking {
            val bob = ApiClient.register("bob", "bob@mail.example", "pw", null, "2000-01-01", null).getOrThrow()
            val ann = ApiClient.register("ann", "ann@mail.example", "pw", null, "2000-01-01", null).getOrThrow()
            Session.signIn(ann.token!!, ann.user!!)
            // The block goes straight through ApiClient as ann, so the screen starts with exactly
            // one blocked account.
            ApiClient.setBlocked(bob.user!!.id, true).getOrThrow()
        }
    }

    @Test
    fun unblockingLiftsTheBlockAndEmptiesTheList() {
        compose.setContent { blockedUsersContent {} }
        compose.waitUntil(10_000) { compose.onAllNodesWithText("@bob").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Unblock").performClick()
        // Polls the server until no blocked users remain; only then is the list expected to show
        // its empty text.
        compose.waitUntil(10_000) { runBlocking { ApiClient.getBlocks().getOrThrow().users.isEmpty() } }
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Nobody blocked").fetchSemanticsNodes().isNotEmpty() }
    }
}
