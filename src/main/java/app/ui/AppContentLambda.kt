/*
 * Builds the app's navigation graph, the builders that fill two lazy lists, and the factory for an
 * embedded web view. AppContentLambda registers each route string on a NavGraphBuilder and pairs
 * it with a content object built from the shared navigator and an integer. GroupedListContent and
 * RecordListContent are LazyListScope builders whose rows depend on Compose state they read.
 * EmbeddedWebViewFactory configures a WebView, attaches its clients, starts the load and stores
 * the view in a state holder. Each class keeps its dependencies as constructor fields and does all
 * of its work in invoke.
 */
package app.ui

import android.content.Context
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.activity.result.ActivityResultLauncher
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.navArgument
import androidx.compose.foundation.lazy.LazyListScope
import app.navhost.composable
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.ui2.FileChooserClient
import app.ui2.GroupRowContent
import app.ui2.IdSelector
import app.ui2.InAppWebViewClient
import app.ui2.ItemKeyFactory
import app.ui2.LoadMoreContent
import app.ui2.RecordRowContent
import com.talvovia.app2.data.RecordItem
import com.talvovia.app2.room.RoomViewModel

/**
 * Used as the builder lambda of a NavHost, so invoke runs against the graph being built, and the
 * navigator it holds is given to nearly every screen so those screens can move to other routes.
 */
class AppContentLambda(
    private val navigator: NavHostController,
    private val dashRecharge: MutableState<Boolean>,
    private val chatSession: CoroutineScope,
    private val onSignedOut: () -> Unit,
    private val context: Context,
    private val onSignedInFromMore: () -> Unit,
    private val roomViewModel: RoomViewModel,
) : Function1<NavGraphBuilder, Unit> {
    /**
     * Route strings are matched as templates: a segment in braces such as {id} becomes a named
     * argument, and literal routes like "ads/new" are registered next to parameterised ones like
     * "ads/{id}". The integer identifies a screen only together with its class, because the same
     * value is used with different classes, for example 10 with NavRouteContent for "home" and
     * with ComposableRoute for "frndzoo".
     */
    override fun invoke(navGraph: NavGraphBuilder) {
        navGraph.composable("home", content = NavRouteContent(navigator, 10))
        navGraph.composable("party", content = ContentLambda(0, navigator, dashRecharge))
        navGraph.composable("fun", content = NavRouteContent(navigator, 29))
        navGraph.composable("frndzoo", content = ComposableRoute(navigator, 10))
        navGraph.composable("battle", content = ComposableRoute(navigator, 19))
        navGraph.composable("premium", content = ComposableRoute(navigator, 27))
        navGraph.composable("phone_verify", content = ComposeScreenLambda(navigator, 0))
        // "settings" and "me" (0) share ScreenRouteContent with the same coroutine scope and
        // sign-out callback, so both screens can run a sign-out that ends in onSignedOut.
        navGraph.composable("settings", content = ScreenRouteContent(navigator, chatSession, onSignedOut, 1))
        navGraph.composable("privacy", content = ComposeScreenLambda(navigator, 1))
        navGraph.composable("follow_requests", content = NavRouteContent(navigator, 0))
        navGraph.composable("blocked", content = NavRouteContent(navigator, 1))
        navGraph.composable("hidden_words", content = RouteScreen.fallbackScreen)
        navGraph.composable("restricted", content = NavRouteContent(navigator, 2))
        navGraph.composable("insights", content = NavRouteContent(navigator, 3))
        navGraph.composable("qeepers", content = NavRouteContent(navigator, 4))
        navGraph.composable("leaderboard", content = NavRouteContent(navigator, 5))
        navGraph.composable("legal/{doc}", content = RouteScreen.termsScreen)
        navGraph.composable("support", content = NavRouteContent(navigator, 6))
        navGraph.composable("business", content = NavRouteContent(navigator, 7))
        navGraph.composable("business/{id}", content = NavRouteContent(navigator, 8))
        navGraph.composable("ads", content = NavRouteContent(navigator, 9))
        navGraph.composable("ads/new", content = NavRouteContent(navigator, 11))
        navGraph.composable("ads/{id}", content = RouteScreen.idScreen)
        navGraph.composable("agency", content = NavRouteContent(navigator, 12))
        navGraph.composable("admin", content = NavRouteContent(navigator, 13))
        navGraph.composable("subkyc", content = NavRouteContent(navigator, 14))
        navGraph.composable("reseller", content = NavRouteContent(navigator, 15))
        navGraph.composable("stage", content = RouteScreen.currencyScreen)
        navGraph.composable("wardrobe", content = NavRouteContent(navigator, 16))
        navGraph.composable("follow/{id}/{kind}", content = NavRouteContent(navigator, 17))
        navGraph.composable("vip", content = NavRouteContent(navigator, 18))
        navGraph.composable("visitors", content = NavRouteContent(navigator, 19))
        navGraph.composable("create/{kind}", content = NavRouteContent(navigator, 20))
        // The query part "?to={to}" makes to an optional argument, and navArgument declares it so
        // that "web" also matches when no to value is present.
        navGraph.composable(
            "web?to={to}",
            arguments = listOf(navArgument("to", NavArgBuilder(3))),
            content = NavRouteContent(navigator, 21),
        )
        navGraph.composable("me", content = ScreenRouteContent(navigator, chatSession, onSignedOut, 0))
        navGraph.composable("user/{id}", content = NavRouteContent(navigator, 22))
        navGraph.composable("wallet", content = NavRouteContent(navigator, 23))
        navGraph.composable("hostearn", content = NavRouteContent(navigator, 24))
        navGraph.composable("agencyearn", content = NavRouteContent(navigator, 25))
        navGraph.composable("b2b", content = NavRouteContent(navigator, 26))
        navGraph.composable("rr", content = NavRouteContent(navigator, 27))
        navGraph.composable("rr/{packId}", content = NavRouteContent(navigator, 28))
        navGraph.composable("rr_orders", content = ComposableRoute(navigator, 0))
        navGraph.composable("rrc/{qp}", content = ComposableRoute(navigator, 1))
        navGraph.composable("rr_order/{id}", content = ComposableRoute(navigator, 2))
        navGraph.composable("rr_incoming", content = ComposableRoute(navigator, 3))
        navGraph.composable("rr_payinfo", content = ComposableRoute(navigator, 4))
        navGraph.composable("cx", content = ComposableRoute(navigator, 5))
        navGraph.composable("records/{cur}", content = RouteScreen.whatScreen)
        navGraph.composable("topup/{id}", content = ComposableRoute(navigator, 6))
        navGraph.composable("exchange", content = ComposableRoute(navigator, 7))
        navGraph.composable("cashout", content = ComposableRoute(navigator, 8))
        navGraph.composable("idverify", content = ComposableRoute(navigator, 9))
        navGraph.composable("redeem", content = ComposableRoute(navigator, 11))
        navGraph.composable("notifications", content = ContentLambda(1, navigator, context))
        navGraph.composable("posts/{uid}/{start}", content = ComposableRoute(navigator, 12))
        navGraph.composable("saved", content = ComposableRoute(navigator, 13))
        navGraph.composable("tag/{tag}", content = ComposableRoute(navigator, 14))
        navGraph.composable("place/{name}", content = ComposableRoute(navigator, 15))
        // Here id is a required path segment and c is a query argument declared through
        // navArgument, so both "post/5" and "post/5?c=1" reach this destination.
        navGraph.composable(
            "post/{id}?c={c}",
            arguments = listOf(navArgument("c", NavArgBuilder(4))),
            content = ComposableRoute(navigator, 16),
        )
        navGraph.composable("story/{uid}", content = ComposableRoute(navigator, 17))
        navGraph.composable("new/story", content = ComposableRoute(navigator, 18))
        navGraph.composable("new/post", content = ComposableRoute(navigator, 20))
        navGraph.composable("chat/{uid}", content = ComposableRoute(navigator, 21))
        navGraph.composable("edit", content = ComposableRoute(navigator, 22))
        navGraph.composable("host", content = ComposableRoute(navigator, 23))
        // The account menu's "Video verification" (ScreenLambda2 kind 0 opens "verify").
        navGraph.composable("verify") { screens.VideoVerifyScreen() }
        navGraph.composable("partner", content = ComposableRoute(navigator, 24))
        navGraph.composable("apply/{type}", content = ComposableRoute(navigator, 25))
        // This call uses a different ScreenRouteContent constructor, taking the room view model
        // and the callback for signing in from the "more" flow rather than the coroutine scope and
        // sign-out callback.
        navGraph.composable("room/{id}", content = ScreenRouteContent(onSignedInFromMore, navigator, roomViewModel))
        navGraph.composable("search", content = ComposableRoute(navigator, 26))
        navGraph.composable("search/{q}", content = ComposableRoute(navigator, 28))
        navGraph.composable("messages", content = ComposableRoute(navigator, 29))
        navGraph.composable("soon/{what}", content = RouteScreen.comingSoonScreen)
    }
}

/**
 * Callers must keep each group's entries in key order, because the LinkedHashMap preserves
 * insertion order and that order sets the order of the group sections on screen.
 */
class GroupedListContent(
    private val groups: LinkedHashMap<String, List<Any?>>,
    private val pendingCount: MutableIntState,
    private val onOpenPending: () -> Unit,
    private val chatSession: CoroutineScope,
    private val headerState: MutableState<Any?>,
    private val onItemClick: (Any?, Any?) -> Unit,
    private val onItemSelected: (Any?) -> Unit,
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        // This reads Compose state inside the list builder, so when the count changes the list is
        // rebuilt and the pending row appears or disappears.
        if (pendingCount.intValue > 0) {
            scope.item(content = HeaderItemContent(12, onOpenPending, pendingCount))
        }
        // This header is always emitted, so an empty groups map still shows the pending row (when
        // the count is above zero) and this header.
        scope.item(content = HeaderItemContent(13, chatSession, headerState))
        // One title row per group, followed by the group's entries.
        for ((key, value) in groups) {
            @Suppress("UNCHECKED_CAST") scope.item(content = ButtonContent2(key, 3) as Function3<androidx.compose.foundation.lazy.LazyItemScope, androidx.compose.runtime.Composer, Int, Unit>)
            // All keys produced by ItemKeyFactory must be unique across the whole list, not only
            // within one group, because LazyList rejects duplicate keys. An empty group still gets
            // its title row but no entry rows.
            scope.items(
                value.size,
                ItemKeyFactory(IdSelector(20), value, 14),
                ContentTypeProvider(17, value),
                GroupRowContent(value, onItemClick, onItemSelected),
            )
        }
    }
}

/**
 * Used as the factory of an AndroidView, so invoke runs when the view is created, not on every
 * recomposition, and later changes to url do not reload this view.
 */
class EmbeddedWebViewFactory(
    private val url: String,
    private val pickerState: MutableIntState,
    private val fileLauncher: ActivityResultLauncher<String>,
    private val chooserCallback: MutableState<Any?>,
    private val onNavigate: (String) -> Boolean,
    private val loadingState: MutableState<Any?>,
    private val webViewRef: MutableState<WebView?>,
) : Function1<Context, WebView> {
    override fun invoke(ctx: Context): WebView {
        val view = WebView(ctx)
        view.settings.javaScriptEnabled = true
        view.settings.domStorageEnabled = true
        view.settings.mediaPlaybackRequiresUserGesture = false
        // The extra token is appended to the default user agent rather than replacing it, so pages
        // still see the normal WebView agent with this suffix at the end.
        view.settings.userAgentString = view.settings.userAgentString + " TalvoViaNative/0.44.72 (embed)"
        // Together with useWideViewPort, this lets pages use their viewport meta width and start
        // zoomed out to fit the screen width.
        view.settings.loadWithOverviewMode = true
        view.settings.useWideViewPort = true
        view.settings.allowFileAccess = false
        CookieManager.getInstance().setAcceptCookie(true)
        // Third-party cookies are enabled for this view only, while setAcceptCookie applies to the
        // whole process's CookieManager.
        CookieManager.getInstance().setAcceptThirdPartyCookies(view, true)
        // The chrome client receives the launcher and the callback state so that a page's file
        // input can open a picker and receive the result.
        view.webChromeClient = FileChooserClient(pickerState, fileLauncher, chooserCallback)
        view.webViewClient = InAppWebViewClient(url, onNavigate, ctx, loadingState)
        // Both clients are attached before loadUrl, so the first navigation already passes through
        // InAppWebViewClient and onNavigate.
        view.loadUrl(url)
        // Publishing the view lets code outside this factory reach the instance that was created;
        // until the factory runs, the holder keeps its previous value.
        webViewRef.value = view
        return view
    }
}

/**
 * The records are passed in as a snapshot, and this snapshot, not state read by the builder,
 * decides which rows are shown.
 */
class RecordListContent(
    private val chatSession: CoroutineScope,
    private val filter: String,
    private val records: List<RecordItem>,
    private val hasMore: MutableState<Boolean>,
    private val loadingState: MutableState<Any?>,
    private val cursorState: MutableState<Any?>,
    private val pageState: MutableState<Any?>,
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        for (record in records) {
            // Rows are keyed by record.id, so ids must be unique within the list; reusing the same
            // id would make LazyList throw.
            scope.item(key = record.id, content = RecordRowContent(record, 23))
        }
        // The load-more row is added only while hasMore is true. It receives the current records,
        // the filter and the cursor, page, loading and hasMore states so it can request the next
        // page and clear hasMore when nothing is left.
        if (hasMore.value) {
            scope.item(
                content = LoadMoreContent(chatSession, filter, records, loadingState, cursorState, hasMore, pageState),
            )
        }
    }
}
