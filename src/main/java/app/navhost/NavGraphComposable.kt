// NavGraphBuilder.composable for the app's route content classes. The graph (app.ui.AppContentLambda)
// hands `androidx.navigation.compose.composable` content objects instead of lambdas: classes written
// with an explicit Composer (NavRouteContent, ComposableRoute, ContentLambda, h1.a_2 wrappers) and
// classes with a composable invoke (RouteScreen, ComposeScreenLambda, ScreenRouteContent: overloads at the end).
package app.navhost

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable as navComposable

/** A destination whose content takes the Composer explicitly (scope, entry, composer, changed). */
@JvmName("composableWithComposer")
fun NavGraphBuilder.composable(
    route: String,
    arguments: List<NamedNavArgument> = emptyList(),
    content: (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Any?,
) {
    navComposable(route, arguments) { entry ->
        content(this, entry, currentComposer, 0)
    }
}

/** A destination whose content is a composable (scope, entry) function object. */
fun NavGraphBuilder.composable(
    route: String,
    arguments: List<NamedNavArgument> = emptyList(),
    content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
) {
    navComposable(route, arguments, content = content)
}

// The classes with a composable invoke keep a (scope, entry) supertype, which the runtime can't call
// as a composable lambda (it calls invoke(scope, entry, composer, changed) through Function4): their
// destinations call the class's own invoke, typed by the class.

fun NavGraphBuilder.composable(route: String, arguments: List<NamedNavArgument> = emptyList(), content: app.ui.ScreenRouteContent) =
    navComposable(route, arguments) { entry -> content(this, entry) }

fun NavGraphBuilder.composable(route: String, arguments: List<NamedNavArgument> = emptyList(), content: app.ui.ComposeScreenLambda) =
    navComposable(route, arguments) { entry -> content(this, entry) }

fun NavGraphBuilder.composable(route: String, arguments: List<NamedNavArgument> = emptyList(), content: app.ui.RouteScreen) =
    navComposable(route, arguments) { entry -> content(this, entry) }
