package app.ui

import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// The navigation callbacks the route content classes (NavRouteContent, ComposableRoute,
// ContentLambda, ScreenRouteContent, ComposeScreenLambda) remember per NavController and hand to
// their screens. The index only tells apart the places that build them; what a callback does
// follows from its shape: a one-argument callback opens the route it is given, a no-argument one
// goes back.

/** Opens [target]: a route string as given, an Int as that user's profile ("user/<id>"). */
internal fun NavController.open(target: Any?) {
    when (target) {
        is String -> navigate(target)
        is Int -> navigate("user/$target")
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

/** ComposableRoute's and ContentLambda's no-argument actions: back. */
class NavActions(private val navController: NavController, private val index: Int) : () -> Unit {
    override fun invoke() {
        navController.navigateUp()
    }
}

/**
 * The profile's (user/{id}) three-argument action: (uid, start, _) opens that user's post feed at
 * post [start] ("posts/<uid>/<start>"); a route string as first argument is opened as given.
 */
class NavigateHandler(private val navController: NavController, private val index: Int) : (Any?, Any?, Any?) -> Unit {
    override fun invoke(first: Any?, second: Any?, third: Any?) {
        if (first is String) navController.navigate(first)
        else navController.navigate("posts/${first as Int}/${(second as? Int) ?: 0}")
    }
}

/** ScreenRouteContent ("me"): opens the given route. */
class NavControllerAction(private val navController: NavController, private val index: Int) : (Any?) -> Unit {
    override fun invoke(target: Any?) = navController.open(target)
}

/** ScreenRouteContent ("me"): opens the picked entry's route. */
class NavControllerHandler(private val navController: NavController, private val index: Int) : (Any?) -> Unit {
    override fun invoke(target: Any?) = navController.open(target)
}

/** ScreenRouteContent ("me"): opens the route of the event's target. */
class NavControllerEventHandler(private val navController: NavController, private val index: Int) : (Any?) -> Unit {
    override fun invoke(target: Any?) = navController.open(target)
}

/** ScreenRouteContent ("settings", "room/{id}"): opens the given route. */
class NavControllerListener(private val navController: NavController, private val index: Int) : (Any?) -> Unit {
    override fun invoke(target: Any?) = navController.open(target)
}

/** ScreenRouteContent ("room/{id}"): leaves the room screen. */
class NavControllerCallback(private val navController: NavController, private val index: Int) : () -> Unit {
    override fun invoke() {
        navController.navigateUp()
    }
}

/**
 * ScreenRouteContent ("me", "settings"): kinds 0 and 1 sign out on [scope] (SignOutCoroutine: server
 * logout, the session cleared, then [onDone]); kind 2 only runs [onDone].
 */
class ScopedAction(private val scope: CoroutineScope, private val onDone: () -> Unit, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 2) {
            onDone()
        } else {
            scope.launch(block = SignOutCoroutine(onDone))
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
        if (result is String) navController.navigate(result) else navController.navigateUp()
    }
}
