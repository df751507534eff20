package com.talvovia.app2

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.ui.BadgeCallObserver
import app.ui.PhotoSheetContent
import app.ui.SessionRefreshCoroutine
import app.ui.SyncCoroutine
import app.ui.UiLogger
import com.talvovia.app2.data.Badges
import com.talvovia.app2.data.Session
import com.talvovia.app2.room.LiveBubble
import com.talvovia.app2.room.ResumeLivePrompt
import com.talvovia.app2.room.RoomViewModel
import com.talvovia.app2.telemetry.ActionHandler
import com.talvovia.app2.telemetry.RoomStateSource
import app.ui2.TagClickHandlers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/**
 * The Compose root's body (AppWithNav): the auth gate while Session has no user, the onboarding
 * while the user has not finished it, else the
 * scaffold with the bottom bar over the NavHost ("home" first) whose graph [graph] builds from the
 * shell's NavController, the shared RoomViewModel, the shell's coroutine scope and the Create
 * flag. [onReady] hands the controller and the view model to the host activity; a route or site
 * path put in [pendingDeepLink] is opened once and cleared.
 */
@Composable
fun AppShell(
    pendingDeepLink: MutableState<String?>,
    onReady: (NavHostController, RoomViewModel) -> Unit,
    graph: (NavHostController, RoomViewModel, CoroutineScope, MutableState<Boolean>) -> (NavGraphBuilder) -> Unit,
) {
    val me by Session.me.collectAsState()
    if (me == null) {
        AuthGate()
        return
    }
    // An account that has not finished its first sign-in (Me.onboarded) gives its profile first.
    if (me?.onboarded == false) {
        Onboarding(me!!)
        return
    }
    val navController = rememberNavController()
    val roomViewModel: RoomViewModel = viewModel()
    val scope = rememberCoroutineScope()
    val showCreate = remember { mutableStateOf(false) }
    val badges = remember { mutableStateOf<Any?>(Badges()) }
    val incomingCall = remember { mutableStateOf<Any?>(null) }
    LaunchedEffect(navController, roomViewModel) { onReady(navController, roomViewModel) }
    DisposableEffect(roomViewModel) {
        // Signing out leaves any room first, while this shell's view model lives.
        Session.onSignOut = { RoomStateSource(roomViewModel, 1).invoke() }
        onDispose { Session.onSignOut = null }
    }
    DisposableEffect(navController) {
        // A tap on a caption's #tag or @name opens the tag's posts or the search through this controller.
        TagClickHandlers.attach(navController)
        onDispose { TagClickHandlers.attach(null) }
    }
    val context = LocalContext.current
    // Once per signed-in user: the user again from auth.php?a=me, then the push token and unfinished
    // Play purchases (SessionRefreshCoroutine kind 0: FollowAction 21 and 19).
    val hasToken = remember { mutableStateOf<Any?>(Session.isSignedIn) }
    LaunchedEffect(me?.id) { SessionRefreshCoroutine(0, context.applicationContext, hasToken).invoke(this) }
    // Route-change hooks (SyncCoroutine attaches RouteNavigator): on the first visit of home the
    // biometric sign-in offer, and on home the notification permission (API 33+), each asked once.
    val homeShown = remember { mutableStateOf(false) }
    val bioPrompted = remember { mutableStateOf(false) }
    val notifyPrompted = remember { mutableStateOf(false) }
    val notifyLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { }
    val routeHooks = remember(navController) {
        @Suppress("UNCHECKED_CAST")
        (SyncCoroutine(navController, context, homeShown, bioPrompted, notifyPrompted, notifyLauncher, null)
            as suspend CoroutineScope.() -> Unit)
    }
    // In the shell's scope, which outlives the effect: each route change launches ScreenCoroutine 0 into it.
    LaunchedEffect(navController) { routeHooks(scope) }
    val signedIn = me
    if (bioPrompted.value && signedIn != null) app.ui2.showProfileSheet { bioPrompted.value = false }
    val entry by navController.currentBackStackEntryAsState()
    val route = entry?.destination?.route ?: "home"
    val owner = LocalLifecycleOwner.current
    LaunchedEffect(owner, route) {
        BadgeCallObserver(owner, incomingCall, route, badges).run(this)
    }
    // Back on home (nothing left to pop) leaves the app only when pressed twice within two seconds (DialogAction kind 1).
    val lastBack = remember { mutableStateOf(0L) }
    val leaveOnSecondBack = remember(context) { app.ui.DialogAction(1, context, lastBack) }
    androidx.activity.compose.BackHandler(route == "home") { leaveOnSecondBack.invoke() }
    val link = pendingDeepLink.value
    LaunchedEffect(link, navController) {
        if (link != null) {
            // The NavHost below (inside the Scaffold's subcomposition) sets the graph after this effect may
            // start: wait for its start destination, or a cold start from a link finds no graph to navigate in.
            navController.currentBackStackEntryFlow.first()
            pendingDeepLink.value = null
            openLink(navController, link)
        }
    }
    val builder = remember(navController, roomViewModel) { graph(navController, roomViewModel, scope, showCreate) }
    Scaffold(
        bottomBar = {
            // The bar shows on the tab screens only (hidden while `enabled` is set).
            PhotoSheetContent(UiLogger.items.none { it.route == route }, route, navController, showCreate, badges)()
        },
    ) { padding ->
        NavHost(navController, "home", Modifier.padding(padding), builder = builder)
        // A minimized room floats over every other screen (tap: back to it); a room the user is
        // still live in from an earlier start asks to be resumed or ended.
        LiveBubble(roomViewModel, route, padding) { navController.navigate("room/$it") }
        ResumeLivePrompt(roomViewModel, route) { navController.navigate("room/$it") }
        // The bar's Create tile and the Party screen's "+" set showCreate: the Create sheet (telemetry
        // ActionHandler kind 1); a pick or a dismiss clears the flag.
        if (showCreate.value) ActionHandler(navController, 0, 1, { showCreate.value = false }).invoke(androidx.compose.runtime.currentComposer, 0)
        app.ui2.IncomingCallDialog(incomingCall, scope, navController)
        // A newer published build asks to be installed (download.php?info=1).
        app.ui2.WalletScreens.showUpdateBanner(androidx.compose.runtime.currentComposer, 0)
    }
}

/**
 * Opens a deep link: a site path ("/pages/post.php?id=7") through UiLogger.navigateToPath, else
 * in the web screen; anything else is an app route ("room/12").
 */
fun openLink(navController: NavHostController, link: String) {
    // The live notification (LiveService) hands "/room/<id>" back as qx_open: that is the room itself.
    val room = Regex("/room/(\\d+)").matchEntire(link)?.groupValues?.get(1)
    if (room != null) {
        navController.navigate("room/$room")
    } else if (link.startsWith("/")) {
        if (!UiLogger.navigateToPath(navController, link)) navController.navigate("web?to=" + Uri.encode(link))
    } else {
        navController.navigate(link)
    }
}
