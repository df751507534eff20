package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * The screens that the navigation graph's route content classes open, each called as those
 * classes call it: with the route's callbacks, then the route's Composer and changed flags.
 */
object AppScreens {
    // region wallet (sw)
    // endregion wallet

    // region social (so)
    // endregion social

    // region settings (st)
    /**
     * route "user/{id}": another user's profile (app.ui2.ProfileScreen; me.php?a=profile&id):
     * follow, message, block and the posts grid. [onOpenPost] gets the index of the tapped post
     * (the route knows the user), [onNavigate] a route ("chat/{id}", "room/{id}"), [onOpenList]
     * (user id, kind "followers"/"following", username). A null [id] shows the own profile.
     * [onBack] and [onMore] are the page's spare actions; the graph passes the empty action.
     */
    @JvmStatic
    fun VoiceRoomSetup(
        id: Int?, onBack: () -> Unit, onOpenPost: (Any?) -> Unit, onMore: () -> Unit,
        onNavigate: (Any?) -> Unit, onOpenList: (Any?, Any?, Any?) -> Unit, composer: Composer, changed: Int,
    ) {
        val body: @Composable () -> Unit = {
            ProfileScreen(id, { onNavigate(it) }, { _, index -> onOpenPost(index) }, { uid, kind -> onOpenList(uid, kind, null) }, null)
        }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
    /** route "support": help topics and the support e-mail (biz.php?a=support); a topic passes its site path to [onOpen]. */
    @JvmStatic
    fun showSupport(onOpen: (Any?) -> Unit, onBack: () -> Unit, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = { supportContent { path -> onOpen(path) } }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }

    /** route "vip": VIP status, perks and plans (more.php?a=vip). */
    @JvmStatic
    fun TermsScreen(onBack: () -> Unit, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = { vipContent() }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }

    /** route "web?to={to}": the site page [to], signed in through a web ticket (more.php?a=web_ticket). */
    @JvmStatic
    fun WebContent(to: String, onNavigate: (Any?) -> Unit, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = { webContent(to) }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
    // endregion settings

    // region business (bz)
    // endregion business

    // region nav (nv)
    // endregion nav
}
