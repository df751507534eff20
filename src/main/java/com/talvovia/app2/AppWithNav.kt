package com.talvovia.app2

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import app.ui.AppContentLambda

/**
 * The Compose root MainActivity sets: the shell (auth gate, bottom bar, NavHost from "home") with
 * the app's route graph, AppContentLambda. The shell's NavController and RoomViewModel are stored
 * on the activity (its lifecycle hooks and the dev-test runner use them), and the activity's
 * pendingDeepLink is opened once the graph is up.
 */
@Composable
fun AppWithNav() {
    val context = LocalContext.current
    val activity = context as MainActivity
    AppShell(
        activity.pendingDeepLink,
        onReady = { navController, roomViewModel ->
            activity.navigator = navController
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
