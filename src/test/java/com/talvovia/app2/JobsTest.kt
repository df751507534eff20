/*
 * Runs single-screen jobs against a local backend that every test gets anew from setUp. In setUp,
 * lee hosts an audio room, kim follows and visits max, and max is signed in last and hosts a party
 * room. The test then starts MainActivity signed in as max. Most tests either seed rows straight
 * into backend.store or call ApiClient as max, then open a route with open(). They check the
 * screen with waitFor, or wait on the store's tables until the server reflects the action.
 */
package com.talvovia.app2

import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isPopup
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onChildren
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import app.api.ApiClient
import backend.AccountEndpoints
import backend.LocalBackend
import backend.WalletEndpoints
import com.talvovia.app2.data.Session
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import org.robolectric.annotation.Config

/**
 * Jobs of the wallet, rooms, search and settings, reached from MainActivity through the route
 * graph, against the local backend; "max" is signed in and hosts a party room, "lee" hosts a live room, "kim" follows max.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TalvoViaApp::class)
class JobsTest {
    /**
     * MainThreadEffects keeps coroutines resumed after requests on the main looper.
     */
    private val app = createAndroidComposeRule<MainActivity>(MainThreadEffects())
    /**
     * Assigned in setUp.before(), so it is only readable inside tests.
     */
    private lateinit var backend: LocalBackend
    private var max = 0
    private var lee = 0
    private var leeRoom = 0
    private var maxRoom = 0
    /**
     * Max's token, kept so max can be signed in again after lee and kim have acted.
     */
    private var token = ""

    /**
     * Does what BackendBeforeStart does, but keeps the backend and the created ids in this class's
     * fields.
     */
    private val setUp = object : ExternalResource() {
        override fun before() {
            // Signing out drops what earlier tests' servers left in the app's response cache.
            Session.signOut()
            // A fresh backend for each test, because before() runs ahead of every test.
            backend = LocalBackend().start().install()
            runBlocking {
                val auth = ApiClient.register("max", "max@mail.example", "secret12", null, "2000-01-01", null).getOrThrow()
                max = auth.user!!.id
                token = auth.token!!
                val host = ApiClient.register("lee", "lee@mail.example", "secret12", null, "2000-01-01", null).getOrThrow()
                lee = host.user!!.id
                // Requests go out as whoever is signed in, so lee hosts the room created next.
                Session.signIn(host.token!!, host.user!!)
                leeRoom = ApiClient.createRoom(mapOf("name" to "Lee's live", "kind" to "audio")).getOrThrow().id
                // "kim" follows max.
                val fan = ApiClient.register("kim", "kim@mail.example", "secret12", null, "2000-01-01", null).getOrThrow()
                Session.signIn(fan.token!!, fan.user!!)
                ApiClient.followUser(max, 1).getOrThrow()
                // ... and opens max's profile (a visit).
                ApiClient.fetchProfile(max).getOrThrow()
                // Max is signed in last, so the room below is max's and the app starts as max.
                Session.signIn(token, auth.user!!)
                // room_mode "party" makes this the room whose host gets the "Close room for
                // everyone" option.
                maxRoom = ApiClient.createRoom(mapOf("name" to "Night owls", "kind" to "audio", "room_mode" to "party")).getOrThrow().id
            }
        }

        override fun after() {
            // runCatching lets the sign-out still run if close throws.
            runCatching { backend.close() }
            // Leaves no rooms list or profile of this server in the app's response cache for the next test.
            Session.signOut()
        }
    }

    /**
     * setUp is outer, so every row above exists before the activity starts.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(setUp).around(app)

    @Test
    fun aGiftCardIsRedeemedIntoQp() {
        // The card goes straight into the store. The wait below expects max's QP to reach exactly
        // 100, the card's value.
        WalletEndpoints.addCard(backend.store, "GIFT100", 100)
        app.open("redeem", "Card code")
        app.onNodeWithText("Card code").performTextInput("GIFT100")
        app.onNodeWithText("Redeem").performClick()
        // Idling the main looper inside the wait runs the work MainThreadEffects posted there.
        app.waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idle(); WalletEndpoints.account(backend.store, max).qp == 100L }
        app.waitFor("+100 QP added")
    }

    @Test
    fun searchFindsARoomByName() {
        app.open("search", "Type at least one letter")
        // "owls" is part of "Night owls", max's party room.
        app.onNodeWithText("Search people, rooms, posts").performTextInput("owls")
        app.waitFor("Night owls")
    }

    @Test
    fun theSearchRouteRunsItsQuery() {
        // "search/{q}" (a tag or a name tapped elsewhere) opens the search with the query already run.
        app.open("search/owls", "Night owls")
    }

    @Test
    fun aPersonFoundInSearchOpensTheirProfile() {
        // The people row hands the user's id on through SearchUserCallback.
        app.open("search/kim", "@kim")
        // substring matches the row whose text contains the handle.
        app.onNodeWithText("@kim", substring = true).performClick()
        // The route is compared as its pattern, not with kim's id.
        app.waitUntil(20_000) { app.activity.navigator!!.currentDestination?.route == "user/{id}" }
        // The profile's Followers count opens kim's followers (FollowListAction kind 0).
        app.waitFor("Followers")
        app.onNodeWithText("Followers").performClick()
        app.waitUntil(20_000) { app.activity.navigator!!.currentDestination?.route == "follow/{id}/{kind}" }
    }

    @Test
    fun aFrameIsUnlockedInTheWardrobe() {
        // 600 QP against the 500 QP frame leaves 100, which the wait after Confirm expects.
        WalletEndpoints.account(backend.store, max).qp = 600
        app.open("wardrobe", "Golden ring")
        app.onNodeWithText("500 QP · 30 days").assertExists()
        // The row's Buy opens the dialog; its Confirm (ShopScreenLambda kind 1) buys, then the row's Equip wears it.
        app.onAllNodesWithText("Buy")[0].performClick()
        app.waitFor("Confirm")
        app.onNodeWithText("Confirm").performClick()
        app.waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idle(); WalletEndpoints.account(backend.store, max).qp == 100L }
        // Equip only appears once the purchase has gone through.
        app.waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idle(); app.onAllNodesWithText("Equip").fetchSemanticsNodes().isNotEmpty() }
        app.onNodeWithText("Equip").performClick()
        // Once the frame is worn, the row shows Unequip.
        app.waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idle(); app.onAllNodesWithText("Unequip").fetchSemanticsNodes().isNotEmpty() }
        app.onNodeWithText("Entrance shows").performClick()
        app.waitFor("Red carpet")
        // The rows (WardrobeItemContent) redraw with the other tab's items instead of keeping the frames.
        app.onNodeWithText("Golden ring").assertDoesNotExist()
    }

    @Test
    fun aFollowRequestIsAccepted() {
        // The request (lee asking to follow max) is written straight into the store, so the list
        // shows @lee.
        AccountEndpoints.askToFollow(backend.store, lee, max)
        app.open("follow_requests", "@lee")
        app.onNodeWithText("Accept").performClick()
        // toString of a numeric JsonPrimitive is the bare number, so it matches "$lee".
        app.waitUntil(20_000) { backend.store.table("so_follows").any { it["a"].toString() == "$lee" && it["b"].toString() == "$max" } }
        // The accepted request leaves the list empty.
        app.waitFor("No follow requests")
    }

    @Test
    fun aGiftIsSentToTheHostFromTheRoom() {
        // Five gifts take max from 100 to 50 QP and give lee 50 citrine, so each Rose costs 10
        // here.
        WalletEndpoints.account(backend.store, max).qp = 100
        app.open("room/$leeRoom", "Lee's live")
        app.onNodeWithText("Gift").performClick()
        app.waitFor("Rose")
        // The category tab (PkSheetThunk kind 4): the local backend's gifts are all "common".
        app.onNodeWithText("Common").performClick()
        app.waitFor("Rose")
        app.onNodeWithText("Rose").performClick()
        // The quantity menu's preset 5 (RoomPanelSupplier kind 0); Send (RoomSheetAction3 kind 3) sends five.
        app.onNodeWithText("\u00d71").performClick()
        // Requiring a popup ancestor picks the menu's "5" and no other "5" on screen.
        app.waitUntil(20_000) { app.onAllNodes(hasText("5") and hasAnyAncestor(isPopup())).fetchSemanticsNodes().isNotEmpty() }
        app.onNode(hasText("5") and hasAnyAncestor(isPopup())).performClick()
        // The quantity button now shows the chosen count.
        app.waitFor("\u00d75")
        app.onNodeWithText("Send").performClick()
        app.waitUntil(20_000) { WalletEndpoints.account(backend.store, lee).citrine == 50L }
        assertEquals(50L, WalletEndpoints.account(backend.store, max).qp)
        // Leaves the room (no polling left for the next test) and goes home.
        app.runOnUiThread { app.activity.roomViewModel!!.leave(); app.activity.navigator!!.popBackStack("home", false) }
        // room_here is empty once nobody is counted in any room.
        app.waitUntil(20_000) { backend.store.table("room_here").isEmpty() }
    }

    @Test
    fun theExitSheetLeavesTheRoom() {
        // The room's close button opens the exit sheet (ExitSheet, restarted by RoomUiComposable kind 0);
        // "Leave the room" leaves it: the server no longer counts us in the room.
        app.open("room/$leeRoom", "Lee's live")
        // Waiting until max is counted in the room first makes the later emptiness a proof of
        // leaving.
        app.waitUntil(20_000) { backend.store.table("room_here").isNotEmpty() }
        app.onNodeWithContentDescription("Leave").performClick()
        app.waitFor("Leave the room")
        app.onNodeWithText("Leave the room").performClick()
        app.waitUntil(20_000) { backend.store.table("room_here").isEmpty() }
        // The sheet closes after leaving.
        app.waitUntil(20_000) { app.onAllNodesWithText("Leave the room").fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun aPartyRoomsHostIsAskedBeforeClosingIt() {
        // A party room (room_create's room_mode, answered back by the entry): its host's exit sheet offers "Close room
        // for everyone" and asks first; "Close room" ends it on the server.
        app.open("room/$maxRoom", "Night owls")
        app.onNodeWithContentDescription("Leave").performClick()
        app.waitFor("Close room for everyone")
        app.onNodeWithText("Close room for everyone").performClick()
        app.waitFor("Close the room for everyone?")
        app.onNodeWithText("Close room").performClick()
        // toString of a string JsonPrimitive keeps its quotes, hence "\"ended\"".
        app.waitUntil(20_000) { backend.store.table("rooms").first { it["id"].toString() == "$maxRoom" }["status"].toString() == "\"ended\"" }
    }

    @Test
    fun aCommentIsPostedUnderAPost() {
        // Max is signed in, so the post is max's.
        val post = runBlocking { ApiClient.createPost(arrayListOf(), "Sunset at the pier", "", "public", "everyone").getOrThrow().id }
        app.open("post/$post", "Sunset at the pier")
        // onNode needs exactly one match, so the comment field is the screen's only editable node.
        app.onNode(hasSetTextAction()).performTextInput("Lovely light")
        app.onNodeWithContentDescription("Post comment").performClick()
        // Compared quoted, since toString of a string JsonPrimitive includes quotes.
        app.waitUntil(20_000) { backend.store.table("so_comments").any { it["text"].toString() == "\"Lovely light\"" } }
        app.waitFor("Lovely light")
    }

    @Test
    fun theQpRecordsListTheWalletsLedger() {
        val wallet = WalletEndpoints.account(backend.store, max)
        // Books a 250 QP top-up entry in max's ledger, which the records list shows as +250.
        WalletEndpoints.book(backend.store, wallet, "qp", 250, "topup", "Starter pack")
        app.open("records/qp", "Starter pack")
        app.onNodeWithText("+250").assertExists()
    }

    @Test
    fun aNewFollowerShowsInTheNotifications() {
        // Kim's follow in setUp produced this notification.
        app.open("notifications", "kim started following you")
    }

    @Test
    fun theLeaderboardRanksByFollowers() {
        app.open("leaderboard", "Followers")
        app.onNodeWithText("Followers").performClick()
        // Kim is max's only follower.
        app.waitFor("1 followers")
        app.onNodeWithText("max").assertExists()
    }

    @Test
    fun theFollowersListShowsWhoFollows() {
        // The route's kind segment "followers" picks the list of max's followers.
        app.open("follow/$max/followers", "kim")
    }

    @Test
    fun aHashtagFeedShowsOnlyItsPosts() {
        runBlocking {
            // Two posts with different tags; the sunset feed must leave out the food one.
            ApiClient.createPost(arrayListOf(), "Golden hour #sunset", "", "public", "everyone").getOrThrow()
            ApiClient.createPost(arrayListOf(), "Breakfast #food", "", "public", "everyone").getOrThrow()
        }
        app.open("tag/sunset", "Golden hour")
        // Zero nodes contain "Breakfast", so the feed holds only tagged posts.
        assertEquals(0, app.onAllNodesWithText("Breakfast", substring = true).fetchSemanticsNodes().size)
    }

    @Test
    fun aProfileVisitorIsListedUnderVisitors() {
        // Kim's fetchProfile call in setUp is the visit listed here.
        app.open("visitors", "kim")
    }

    @Test
    fun aPlaceFeedShowsOnlyThePostsTakenThere() {
        runBlocking {
            // The third argument is the place; only the Brighton post should show under that
            // place.
            ApiClient.createPost(arrayListOf(), "Pier walk", "Brighton", "public", "everyone").getOrThrow()
            ApiClient.createPost(arrayListOf(), "Market day", "Leeds", "public", "everyone").getOrThrow()
        }
        app.open("place/Brighton", "Pier walk")
        assertEquals(0, app.onAllNodesWithText("Market day", substring = true).fetchSemanticsNodes().size)
    }

    @Test
    fun insightsCountTheProfileVisit() {
        // Collects each node's text before its children's, depth first, so the texts come out in
        // the screen tree's order.
        fun texts(n: SemanticsNode): List<String> =
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + n.children.flatMap { texts(it) }
        app.open("insights", "Profile views")
        // The tile's value stands above its label: kim's visit (setUp) within the last 7 days.
        app.waitUntil(20_000) {
            // The unmerged tree keeps the tile's value and label as separate text nodes.
            val t = texts(app.onRoot(useUnmergedTree = true).fetchSemanticsNode())
            // If the label is absent, indexOf gives -1 and getOrNull(-2) gives null, so the wait
            // keeps polling.
            t.getOrNull(t.indexOf("Profile views") - 1) == "1"
        }
    }

    @Test
    fun aSavedPostOpensFromTheSavedGrid() {
        runBlocking { ApiClient.createPost(arrayListOf(), "Harbour lights #night", "", "public", "everyone").getOrThrow() }
        app.open("tag/night", "Harbour lights")
        app.onNodeWithContentDescription("Save").performClick()
        // The save row holds the saver in "b".
        app.waitUntil(20_000) { backend.store.table("so_saves").any { it["b"].toString() == "$max" } }
        // The button turns to Unsave once the save has gone through.
        app.waitUntil(20_000) { app.onAllNodesWithContentDescription("Unsave").fetchSemanticsNodes().isNotEmpty() }
        app.runOnUiThread { app.activity.navigator!!.navigate("saved") }
        app.waitUntil(20_000) { app.onAllNodes(hasScrollToIndexAction()).fetchSemanticsNodes().isNotEmpty() }
        // The saved grid's first cell is the post just saved, the only one.
        app.onNode(hasScrollToIndexAction()).onChildren()[0].performClick()
        app.waitFor("Harbour lights")
    }

    @Test
    fun aRestrictionIsLiftedFromTheRestrictedList() {
        // Made as max, so the restriction row has max in "a".
        runBlocking { ApiClient.setRestricted(lee, true).getOrThrow() }
        app.open("restricted", "@lee")
        app.onNodeWithText("Unrestrict").performClick()
        // Lifting the restriction removes max's row.
        app.waitUntil(20_000) { backend.store.table("st_restrict").none { it["a"].toString() == "$max" } }
        // With the row gone, the list shows its empty notice.
        app.waitFor("Nobody restricted")
    }
}
