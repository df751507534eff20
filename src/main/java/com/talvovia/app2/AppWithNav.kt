package com.talvovia.app2

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.LocalContext
import app.ui.AppContentLambda
import app.ui2.ThemeDefaults

/**
 * The Compose root MainActivity sets: the shell (auth gate, bottom bar, NavHost from "home") with
 * the app's route graph, AppContentLambda. The shell's NavController and RoomViewModel are stored
 * on the activity (its lifecycle hooks and the dev-test runner use them), and the activity's
 * pendingDeepLink is opened once the graph is up.
 */
@Composable
fun AppWithNav() {
    // The app's theme (ThemeDefaults) around its content, ContentLambdas.lambdaB (AppBody below);
    // it follows the system's night mode.
    ThemeDefaults.ThemeContent(isSystemInDarkTheme(), currentComposer, 0)
}

/** The themed content of [AppWithNav]. */
@Composable
internal fun AppBody() {
    val context = LocalContext.current
    val activity = context as MainActivity
    AppShell(
        activity.pendingDeepLink,
        onReady = { navController, roomViewModel ->
            activity.navigator = navController
            app.ui2.CommentOpener.navigator = java.lang.ref.WeakReference(navController)
            activity.roomViewModel = roomViewModel
        },
    ) { navController, roomViewModel, scope, showCreate ->
        AppContentLambda(
            navController,
            showCreate,
            scope,
            // Signed out from "me"/"settings": the back stack returns to home for the next user.
            { navController.popBackStack("home", false) },
            context,
            // Leaving the room screen.
            { navController.popBackStack() },
            roomViewModel,
        )
    }
}
