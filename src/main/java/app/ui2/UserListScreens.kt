package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * The people-list screens the navigation graph opens (NavRouteContent), each called with the
 * route's callbacks, then the route's Composer and changed flags.
 */
object UserListScreens {
    /** route "blocked": the people the user blocked, each with "Unblock" (account.php?a=blocks). A tap passes the user id on. */
    @JvmStatic
    fun blockedUsersContent(onOpenProfile: (Any?) -> Unit, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = { app.ui2.blockedUsersContent { id -> onOpenProfile(id) } }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }

    /** route "wardrobe": profile frames and entrance shows, to equip or unlock (account.php?a=wardrobe); "Get coins" goes back. */
    @JvmStatic
    fun UserListOverview(onBack: () -> Unit, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = { wardrobeScreen(onBack) }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }

    /** route "follow/{id}/{kind}": the followers or following of user [id], searchable (account.php?a=follow_list); a tap passes the user id on. */
    @JvmStatic
    fun FollowListScreen(id: Int, kind: String, onOpenProfile: (Any?) -> Unit, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = { followList(id, kind) { uid -> onOpenProfile(uid) } }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
