package app.ui2

/**
 * The screens that the navigation graph's route content classes open, each called as those
 * classes call it: with the route's callbacks, then the route's Composer and changed flags.
 */
object AppScreens {
    // region wallet (sw)
    // endregion wallet

    // region social (so)
    /**
     * Route "home": the feed with stories and the create buttons. [onOpen] takes a route
     * ("post/3", "story/5", "search", "messages", "notifications", "new/post" ...), [onOpenUser] a
     * user id; the route's other callbacks ([onOpenRoom], [goBack], [onCreate]) navigate the same way.
     */
    @JvmStatic
    fun HomeScreen(onOpen: (Any?) -> Unit, onOpenUser: (Any?) -> Unit, onOpenRoom: (Any?) -> Unit, goBack: () -> Unit, onCreate: (Any?) -> Unit, composer: androidx.compose.runtime.Composer, changed: Int) {
        val body: @androidx.compose.runtime.Composable () -> Unit = { HomeFeed(onOpen, onOpenUser) }
        (body as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 0)
    }

    /** Route "insights": creator insights (biz.php?a=insights); the callbacks take routes. */
    @JvmStatic
    fun InsightsContent(onPosts: (Any?) -> Unit, onFollowers: (Any?) -> Unit, onOpen: (Any?) -> Unit, composer: androidx.compose.runtime.Composer, changed: Int) {
        val body: @androidx.compose.runtime.Composable () -> Unit = { InsightsPage(onPosts, onFollowers, onOpen) }
        (body as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 0)
    }

    /** Route "qeepers": new and online people (social.php?a=qeepers); user ids and room routes. */
    @JvmStatic
    fun PeopleScreen(onOpenUser: (Any?) -> Unit, onOpenRoom: (Any?) -> Unit, composer: androidx.compose.runtime.Composer, changed: Int) {
        val body: @androidx.compose.runtime.Composable () -> Unit = { Qeepers(onOpenUser, onOpenRoom) }
        (body as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 0)
    }

    /** Route "leaderboard": the ranking tabs and rows (biz.php?a=leaderboard); a row opens the user. */
    @JvmStatic
    fun LeaderboardScreen(onOpenUser: (Any?) -> Unit, composer: androidx.compose.runtime.Composer, changed: Int) {
        val body: @androidx.compose.runtime.Composable () -> Unit = { Leaderboard(onOpenUser) }
        (body as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 0)
    }

    /** Route "visitors": who opened my profile (more.php?a=visitors); a row opens the user. */
    @JvmStatic
    fun VisitorsSection(onOpenUser: (Any?) -> Unit, composer: androidx.compose.runtime.Composer, changed: Int) {
        val body: @androidx.compose.runtime.Composable () -> Unit = { Visitors(onOpenUser) }
        (body as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 0)
    }
    // endregion social

    // region settings (st)
    // endregion settings

    // region business (bz)
    // endregion business

    // region nav (nv)
    // endregion nav
}
