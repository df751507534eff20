/*
 * Composable destination bodies for navigation routes. Each kind reads an optional string argument
 * from the back stack entry, falls back to a default when it is absent, and passes the value to
 * its screen function.
 */
package app.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.ui2.adCampaignScreen
import app.ui2.hiddenWordsSettings
import app.ui2.legalSection
import app.ui2.showHistory
import app.ui2.stageProfile

class RouteScreen(private val kind: Int) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable override operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        when (kind) {
            0 -> legalSection(entry.arguments?.getString("doc") ?: "terms")
            // A missing id becomes "0", and a non-numeric one such as "abc" makes toIntOrNull
            // return null, so both end up as 0.
            1 -> adCampaignScreen((entry.arguments?.getString("id") ?: "0").toIntOrNull() ?: 0)
            2 -> stageProfile()
            3 -> showHistory(entry.arguments?.getString("cur") ?: "qp")
            // Only the first character is upper-cased, so "live" becomes "Live".
            4 -> banner((entry.arguments?.getString("what") ?: "Soon").replaceFirstChar { it.uppercase() })
            else -> hiddenWordsSettings()
        }
    }
    /**
     * The names do not match the arguments read: whatScreen (kind 3) reads "cur", and
     * comingSoonScreen (kind 4) reads "what".
     */
    companion object {
        val termsScreen = RouteScreen(0)
        val idScreen = RouteScreen(1)
        val currencyScreen = RouteScreen(2)
        val whatScreen = RouteScreen(3)
        val comingSoonScreen = RouteScreen(4)
        val fallbackScreen = RouteScreen(5)
    }
}
