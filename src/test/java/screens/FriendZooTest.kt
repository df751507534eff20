/*
 * Checks on Robolectric that activating the signed-in user's own Friend Zoo card from the profile
 * content makes the zoo, fetched again, hold that card. A local backend rule serves every
 * ApiClient call, the @Before step registers and signs in one user, and the test first drives the
 * compose tree, then asks the API directly to confirm the result.
 */
package screens

import com.talvovia.app2.MainThreadEffects
import androidx.activity.ComponentActivity
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.api.ApiClient
import app.ui2.HostActivityRule
import app.ui2.LocalBackendRule
import com.talvovia.app2.data.Session
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Friend Zoo (route "frndzoo"): "Activate my card" runs SubmitActionCoroutine's activation and the zoo reloads with the card. */
@RunWith(RobolectricTestRunner::class)
class FriendZooTest {
    private val compose = createAndroidComposeRule<ComponentActivity>(MainThreadEffects())

    private val server = LocalBackendRule()

    /**
     * RuleChain runs rules from outer to inner, so the host activity rule and then the local
     * backend start before the compose rule and stop after it, and the screen's first API calls
     * find a running server.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(HostActivityRule()).around(server).around(compose)

    @Before
    fun signIn() {
        runBlocking {
            // getOrThrow makes a failed registration fail the setup at once; the token and user it
            // returns are both needed to sign in.
            val ann = ApiClient.register("ann", "ann@mail.example", "pw", null, "2000-01-01", null).getOrThrow()
            Session.signIn(ann.token!!, ann.user!!)
        }
    }

    @Test
    fun activatingMyCardPutsItOnTheMarket() {
        compose.setContent { ProfileContent({}, {}, currentComposer, 0) }
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Activate my card").fetchSemanticsNodes().isNotEmpty() }
        // The empty-zoo text must be present before the click, so the card found afterwards can
        // only come from this activation.
        compose.onNodeWithText("Your zoo is empty").performScrollTo().assertExists()
        compose.onNodeWithText("Activate my card").performClick()
        // The button goes once the reloaded zoo holds my card.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Activate my card").fetchSemanticsNodes().isEmpty() }
        val zoo = runBlocking { ApiClient.getZoo("new").getOrThrow() }
        assertEquals(Session.me.value?.id, zoo.my_card?.subject?.id)
    }
}
