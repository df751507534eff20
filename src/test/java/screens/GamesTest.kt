/*
 * Exercises the fun hub's games on Robolectric against a local backend, mixing direct ApiClient
 * calls and backend store writes for setup with compose interactions for the step under test. The
 * @Before registers ann and bob, activates a card for each and funds bob's wallet, leaving bob
 * signed in. Each test then renders one screen and waits on text, so the expected balances and
 * feed lines come from the backend's answers after the tap.
 */
package screens

import com.talvovia.app2.MainThreadEffects
import androidx.activity.ComponentActivity
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import app.api.ApiClient
import app.ui2.HostActivityRule
import app.ui2.LocalBackendRule
import backend.GamesEndpoints
import backend.WalletEndpoints
import com.talvovia.app2.data.AuthResponse
import com.talvovia.app2.data.Session
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The fun hub's games: Friend Zoo and battles between two players who both activated their card, and night shows. */
@RunWith(RobolectricTestRunner::class)
class GamesTest {
    private val compose = createAndroidComposeRule<ComponentActivity>(MainThreadEffects())

    private val server = LocalBackendRule()
    /**
     * This is a getter, so each use reads server.backend at that moment, during the test, not when
     * the class is built.
     */
    private val backend get() = server.backend

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(HostActivityRule()).around(server).around(compose)

    private lateinit var ann: AuthResponse
    private lateinit var bob: AuthResponse

    @Before
    fun start() {
        runBlocking {
            ann = ApiClient.register("ann", "ann@mail.example", "pw", null, "2000-01-01", null).getOrThrow()
            Session.signIn(ann.token!!, ann.user!!)
            ApiClient.zooAction("activate").getOrThrow()
            bob = ApiClient.register("bob", "bob@mail.example", "pw", null, "2000-01-01", null).getOrThrow()
            // Bob signs in last, so each test runs as bob unless it signs in again.
            Session.signIn(bob.token!!, bob.user!!)
            ApiClient.zooAction("activate").getOrThrow()
        }
        // Bob's balance is written straight into the backend store: the expected 900 and 800 QP
        // below are this 1000 less the 100 price or the 200 wager.
        WalletEndpoints.account(backend.store, bob.user!!.id).qp = 1000
    }

    /**
     * Matches any node whose text contains the given text, so partial labels such as "Buy 100" or
     * "Open battles" are enough; the wait gives up after 20 s.
     */
    private fun await(text: String) =
        compose.waitUntil(20_000) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun buyingAFriendsCardPutsItInMyZoo() {
        compose.setContent { ProfileContent({}, {}, currentComposer, 0) }
        await("Buy 100")
        compose.onNodeWithText("No trades yet").performScrollTo().assertExists()
        compose.onNodeWithText("Buy 100").performClick()
        await("@bob bought ann")
        compose.onNodeWithText("@bob bought ann from @ann for 100 QP").performScrollTo().assertExists()
        compose.onNodeWithText("900 QP", substring = true).assertExists()
    }

    @Test
    fun aChallengeStakesTheWager() {
        compose.setContent { BattleContent({}, {}, currentComposer, 0) }
        await("Challenge a card")
        // "Challenge" opens the wager dialog; its "Send challenge" is BattleWagerContent.
        compose.onNode(hasText("Challenge") and hasClickAction()).performScrollTo().performClick()
        await("Wager QP")
        // The wager field is found among text-editable nodes by its label, and the 200 typed here
        // is the stake behind 800 QP (1000 − 200).
        compose.onNode(hasSetTextAction() and hasText("Wager QP", substring = true)).performTextInput("200")
        compose.onNode(hasText("Send challenge") and hasClickAction()).performClick()
        await("Open battles")
        compose.onNodeWithText("bob vs ann · 200 QP").assertExists()
        compose.onNodeWithText("800 QP", substring = true).assertExists()
    }

    @Test
    fun acceptingAChallengeSettlesIt() {
        // Ann is the challenger here and start funded only bob, so she gets 1000 QP as well.
        WalletEndpoints.account(backend.store, ann.user!!.id).qp = 1000
        runBlocking {
            Session.signIn(ann.token!!, ann.user!!)
            // Seen by ann, the battle lists one card, bob's; single() fails the test if there are
            // none or several.
            val bobsCard = ApiClient.getBattle().getOrThrow().cards.single().id
            ApiClient.battleAction("challenge", "defender_card" to bobsCard, "wager_qp" to 300).getOrThrow()
            // Bob is signed in again before the screen is set, so it loads as the defender, who
            // sees the Accept button.
            Session.signIn(bob.token!!, bob.user!!)
        }
        compose.setContent { BattleContent({}, {}, currentComposer, 0) }
        await("Accept · fight")
        compose.onNodeWithText("Accept · fight").performClick()
        await("Recent")
        // Equal card values: the challenger takes both stakes.
        compose.onNodeWithText("ann vs bob · 300 QP · won by", substring = true).assertExists()
        // Robolectric's shadow records the last toast; bob, the defender, is told of the loss with
        // both card values at 100.0.
        assertEquals("Lost this one · 100.0 vs 100.0", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun bookingANightShowMarksItBooked() {
        // The start time is in epoch seconds, 7200 s (two hours) after now.
        GamesEndpoints.addShow(backend.store, "Midnight film", System.currentTimeMillis() / 1000 + 7200)
        val opened = ArrayList<Any?>()
        // Each route the screen asks to open is collected in opened, so the tile tap can be
        // checked at the end.
        compose.setContent { app.ui2.AppScreens.ExtrasScreen({ opened += it }, currentComposer, 0) }
        await("Midnight film")
        compose.onNodeWithText("Book").performScrollTo().performClick()
        await("Booked")
        // A game tile opens its route (WebLinkAction: the tile's key, as it has no web page).
        compose.onNodeWithText("Friend Zoo").performClick()
        assertEquals(listOf<Any?>("frndzoo"), opened)
    }
}
