package app.ui

import android.net.Uri
import androidx.navigation.NavHostController

// Navigator lambdas for common route patterns.
// mode picks the route: user/, chat/, post/ and posts/0/ take an id; 3 opens web?to=;
// 6 pops the back stack and opens room/; 7 maps leaderboard keys; 8 hands the path to UiLogger;
// 10 only follows chat/ and room/ routes; other string modes navigate as given; default is user/
class RouteNavigator2(
    val navigator: NavHostController,
    val mode: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (mode) {
            // The cast depends on the mode: an Int mode given a String, or the reverse, throws
            // ClassCastException.
            0 -> d5.r0.t("user/", p1 as Int, navigator, null, 6)
            1 -> navigator.navigate(p1 as String)
            2 -> d5.r0.t("chat/", p1 as Int, navigator, null, 6)
            // Uri.encode escapes the target so characters like & or ? cannot split the web?to=
            // query.
            3 -> navigator.navigate("web?to=" + Uri.encode(p1 as String))
            4 -> d5.r0.t("user/", p1 as Int, navigator, null, 6)
            5 -> d5.r0.t("user/", p1 as Int, navigator, null, 6)
            6 -> {
                val roomId = p1 as Int
                // o() runs before the room/ route is opened; keep it ahead of the navigation call.
                navigator.popBackStack()
                navigator.navigate("room/" + roomId)
            }
            7 -> {
                val route = p1 as String
                // Any route containing "leaderboard" becomes plain "leaderboard";
                // other routes pass through unchanged.
                navigator.navigate(if (route.contains("leaderboard", false)) "leaderboard" else route)
            }
            // Only mode 8 returns a result of its own; every other branch returns Unit.
            8 -> return UiLogger.navigateToPath(navigator, p1 as String)
            9 -> d5.r0.t("posts/0/", p1 as Int, navigator, null, 6)
            10 -> {
                val route = p1 as String
                // Any route without one of these two prefixes is dropped without navigating.
                if (route.startsWith("chat/", false) || route.startsWith("room/", false)) {
                    navigator.navigate(route)
                }
            }
            11 -> navigator.navigate(p1 as String)
            12 -> navigator.navigate(p1 as String)
            13 -> navigator.navigate(p1 as String)
            14 -> navigator.navigate(p1 as String)
            15 -> d5.r0.t("user/", p1 as Int, navigator, null, 6)
            16 -> navigator.navigate(p1 as String)
            17 -> navigator.navigate(p1 as String)
            18 -> navigator.navigate(p1 as String)
            19 -> navigator.navigate(p1 as String)
            20 -> navigator.navigate(p1 as String)
            21 -> navigator.navigate(p1 as String)
            22 -> d5.r0.t("user/", p1 as Int, navigator, null, 6)
            23 -> d5.r0.t("user/", p1 as Int, navigator, null, 6)
            24 -> d5.r0.t("user/", p1 as Int, navigator, null, 6)
            25 -> d5.r0.t("post/", p1 as Int, navigator, null, 6)
            26 -> d5.r0.t("post/", p1 as Int, navigator, null, 6)
            27 -> d5.r0.t("user/", p1 as Int, navigator, null, 6)
            28 -> d5.r0.t("post/", p1 as Int, navigator, null, 6)
            else -> d5.r0.t("user/", p1 as Int, navigator, null, 6)
        }
        return kotlin.Unit
    }
}
