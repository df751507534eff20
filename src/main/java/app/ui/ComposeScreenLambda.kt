/*
 * Supplies a navigation destination's content as a composable function object. `kind` picks one of
 * two screens, and each screen is handed objects built around the same NavController.
 */
package app.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.ui2.PhoneVerificationScreen
import app.ui2.TwoFactorScreen

 class ComposeScreenLambda( val navigator: NavController, val kind: Int) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override operator fun invoke(p1: AnimatedContentScope,p2: NavBackStackEntry) {
        when (kind) {
            // The `remember(navigator)` keys keep the same callback instances across
            // recompositions and build new ones only when the controller changes; the scope and
            // back-stack entry arguments go unused.
            0 -> TwoFactorScreen(false, remember(navigator) { NavAction( 5, navigator) }, onResult = remember(navigator) { NavCallback( 14, navigator) })
            else -> PhoneVerificationScreen( remember(navigator) { NavCallback( 21, navigator) })
        }
    }
}
