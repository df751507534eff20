package app.ui

import android.net.Uri
import androidx.navigation.NavController

// The navigation callbacks the route content classes (NavRouteContent, ComposableRoute,
// ContentLambda, ScreenRouteContent, ComposeScreenLambda) remember per NavController and hand to
// their screens. The index only tells apart the places that build them; what a callback does
// follows from its shape: a one-argument callback opens the route it is given, a no-argument one
// goes back.

/**
 * Opens [target]: a route string as given, a site path ("/pages/...") as its app screen or else in
 * the web screen, an Int as that user's profile ("user/<id>"), save -2, the id RouteHandler kind 5 reserves for the
 * creator insights (the post sheet's "View insights" hands it).
 */
internal fun NavController.open(target: Any?) {
    when (target) {
        is String -> if (!target.startsWith("/")) navigate(target)
            else if (!UiLogger.navigateToPath(this, target)) navigate("web?to=" + Uri.encode(target))
        is Int -> navigate(if (target == -2) "insights" else "user/$target")
        // A screen with nothing to open (a null pick) stays where it is.
        null -> Unit
        else -> navigate(target.toString())
    }
}

/** NavRouteContent's one-argument actions (index 5..29): open the given route. */
class NavigateCallback(private val navController: NavController, private val index: Int) : (Any?) -> Unit {
    override fun invoke(target: Any?) = navController.open(target)
}

/** NavRouteContent's second family of one-argument actions (index 0..14): open the given route. */
class NavigateToCallback(private val navController: NavController, private val index: Int) : (Any?) -> Unit {
    override fun invoke(target: Any?) = navController.open(target)
}

/** NavRouteContent's back actions; navigateUp leaves the start destination ("home") in place. */
class BackCallback(private val navController: NavController, private val index: Int) : () -> Unit {
    override fun invoke() {
        navController.navigateUp()
    }
}

/**
 * The profile's (user/{id}) three-argument action: (uid, kind, _) opens that user's follower or
 * following list ("follow/<uid>/<kind>"); a route string as first argument is opened as given.
 */
class NavigateHandler(private val navController: NavController, private val index: Int) : (Any?, Any?, Any?) -> Unit {
    override fun invoke(first: Any?, second: Any?, third: Any?) {
        if (first is String) navController.open(first)
        else navController.navigate("follow/${first as Int}/${second as String}")
    }
}

/** ScreenRouteContent ("me"): opens the given route. */
class NavControllerAction(private val navController: NavController, private val index: Int) : (Any?) -> Unit {
    override fun invoke(target: Any?) = navController.open(target)
}

/** ScreenRouteContent ("me"): a post of the grid, (user id, index), opens "posts/<uid>/<index>". */
class NavControllerHandler(private val navController: NavController, private val index: Int) : (Any?, Any?) -> Unit {
    override fun invoke(userId: Any?, start: Any?) {
        navController.navigate("posts/${userId as Int}/${start as Int}")
    }
}

/**
 * ScreenRouteContent ("settings", "room/{id}"): opens the given route or site path; in the room, 9
 * opens a user (id) and 10 another room (id, "room/<id>").
 */
class NavControllerListener(private val navController: NavController, private val index: Int) : (Any?) -> Unit {
    override fun invoke(target: Any?) {
        if (index == 10 && target is Int) navController.navigate("room/$target") else navController.open(target)
    }
}

/** ScreenRouteContent ("room/{id}"): 3 opens the wallet (recharge), 4 the room list; others go back. */
class NavControllerCallback(private val navController: NavController, private val index: Int) : () -> Unit {
    override fun invoke() {
        when (index) {
            3 -> navController.navigate("wallet")
            4 -> navController.navigate("party")
            else -> navController.navigateUp()
        }
    }
}

/** ComposeScreenLambda ("phone_verify"): back. */
class NavAction(private val index: Int, private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.navigateUp()
    }
}

/**
 * ComposeScreenLambda ("phone_verify" result, "privacy" entries): a route string opens that
 * route; any other result (the verification outcome) goes back to the screen that asked.
 */
class NavCallback(private val index: Int, private val navController: NavController) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        if (result is String) navController.open(result) else navController.navigateUp()
    }
}
