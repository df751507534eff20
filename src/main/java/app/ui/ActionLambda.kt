/*
 * Turns a NavController into a two-argument callback: mode 0 navigates to a post route with p1 in
 * the path and p2 as its c query value, and any other mode goes to a follow route.
 */
package app.ui

import androidx.navigation.NavController

class ActionLambda(
    private val client: NavController,
    private val mode: Int
) : Function2<Int, Any?, Unit> {
    
    override fun invoke(p1: Int, p2: Any?) {
        when (mode) {
            0 -> {
                // p2 must be an Int in this mode, or the cast throws ClassCastException before any
                // navigation happens.
                val route = "post/$p1?c=${p2 as Int}"
                client.navigate(route)
            }
            1 -> {
                val kind = p2 as String
                client.navigate("follow/$p1/$kind")
            }
            else -> {
                val kind = p2 as String
                client.navigate("follow/$p1/$kind")
            }
        }
    }
}
