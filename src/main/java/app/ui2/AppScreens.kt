package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * The screens that the navigation graph's route content classes open, each called as those
 * classes call it: with the route's callbacks, then the route's Composer and changed flags.
 */
object AppScreens {
    // region wallet (sw)
    /** route "wallet": balances, top-up packs and shortcuts; [startTab] 0 = QP, 1 = Citrine (wallet_econ.php?a=wallet). */
    @JvmStatic
    fun showInNavHost(startTab: Int, onOpen: (Any?) -> Unit, onBack: () -> Unit, composer: androidx.compose.runtime.Composer, changed: Int) {
        val body: @androidx.compose.runtime.Composable () -> Unit = { WalletHome(startTab, onOpen, onBack) }
        (body as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 0)
    }

    /** route "hostearn": host earnings (wallet_econ.php?a=host). */
    @JvmStatic
    fun AgencyScreen(onBack: () -> Unit, composer: androidx.compose.runtime.Composer, changed: Int) {
        val body: @androidx.compose.runtime.Composable () -> Unit = { HostEarnScreen(onBack) }
        (body as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 0)
    }

    /** route "agencyearn": agency earnings (wallet_econ.php?a=agency). */
    @JvmStatic
    fun resellerDetail(onBack: () -> Unit, composer: androidx.compose.runtime.Composer, changed: Int) {
        val body: @androidx.compose.runtime.Composable () -> Unit = { AgencyEarnScreen(onBack) }
        (body as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 0)
    }

    /** route "b2b": reseller price tiers (wallet_econ.php?a=b2b). */
    @JvmStatic
    fun showResellerList(onOpen: (Any?) -> Unit, onBack: () -> Unit, composer: androidx.compose.runtime.Composer, changed: Int) {
        val body: @androidx.compose.runtime.Composable () -> Unit = { B2bScreen(onOpen, onBack) }
        (body as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 0)
    }

    /** route "rr": reseller recharge home, choose a package (wallet_econ.php?a=rr). */
    @JvmStatic
    fun redeemBox(onOpen: (Any?) -> Unit, composer: androidx.compose.runtime.Composer, changed: Int) {
        val body: @androidx.compose.runtime.Composable () -> Unit = { RrHomeScreen(onOpen) }
        (body as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 0)
    }

    /** route "rr/{packId}": the resellers for a pack; bit 1 of [defaults] = [qp] left out. */
    @JvmStatic
    fun resellerSection(packId: Int, qp: Int, onOpen: (Any?) -> Unit, composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int) {
        val body: @androidx.compose.runtime.Composable () -> Unit = { RrResellersScreen(packId, if (defaults and 2 != 0) 0 else qp, onOpen) }
        (body as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 0)
    }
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
            ProfileScreen(id, { onNavigate(it) }, { _, index -> onOpenPost(index) }, { uid, kind -> onOpenList(uid, kind, null) })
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
    /** route "create/{kind}": the create-room / go-live form; the new room's route goes to [onCreated]. */
    @JvmStatic
    fun StorePackagesSection(kind: String, onCreated: (Any?) -> Unit, composer: androidx.compose.runtime.Composer, changed: Int) {
        val body: @androidx.compose.runtime.Composable () -> Unit = { CreateRoomScreen(kind, onCreated) }
        @Suppress("UNCHECKED_CAST") (body as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 0)
    }
    /** route "agency": the agency owner's desk; "Earnings" opens "agencyearn". */
    @JvmStatic
    fun ToolsScreen(onNavigate: (Any?) -> Unit, composer: androidx.compose.runtime.Composer, changed: Int) {
        val body: @androidx.compose.runtime.Composable () -> Unit = { AgencyDashboard(onNavigate) }
        @Suppress("UNCHECKED_CAST") (body as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 0)
    }
    /** route "reseller" when Me.reseller_level is neither 2 nor 3: apply, or open the web panel. */
    @JvmStatic
    fun ResellerEntryScreen(onApply: (Any?) -> Unit, onOpenWeb: (Any?) -> Unit, composer: androidx.compose.runtime.Composer, changed: Int) {
        val body: @androidx.compose.runtime.Composable () -> Unit = { ResellerEntry(onApply, onOpenWeb) }
        @Suppress("UNCHECKED_CAST") (body as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 0)
    }

    /** route "reseller" for levels 2 and 3: the reseller desk; the callbacks open requests, orders and the web panel. */
    @JvmStatic
    fun ResellerDashboard(onIncoming: (Any?) -> Unit, onOrders: (Any?) -> Unit, onWeb: (Any?) -> Unit, composer: androidx.compose.runtime.Composer, changed: Int) {
        val body: @androidx.compose.runtime.Composable () -> Unit = { ResellerDesk(onIncoming, onOrders, onWeb) }
        @Suppress("UNCHECKED_CAST") (body as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 0)
    }
    /** route "business": my page (or the form for one) and the businesses nearby; a page opens "business/{id}". */
    @JvmStatic
    fun showBusinessHub(onNavigate: (Any?) -> Unit, goBack: () -> Unit, composer: androidx.compose.runtime.Composer, changed: Int) {
        val body: @androidx.compose.runtime.Composable () -> Unit = { BusinessHub(onNavigate, goBack) }
        @Suppress("UNCHECKED_CAST") (body as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 0)
    }

    /** route "business/{id}": one business page with its reviews; its owner edits it here. */
    @JvmStatic
    fun showBizPage(onNavigate: (Any?) -> Unit, id: Int, composer: androidx.compose.runtime.Composer, changed: Int) {
        val body: @androidx.compose.runtime.Composable () -> Unit = { BizPageScreen(onNavigate, id) }
        @Suppress("UNCHECKED_CAST") (body as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 0)
    }
    /** route "ads": the ads manager (my campaigns); "New ad" opens "ads/new", a campaign "ads/{id}". */
    @JvmStatic
    fun GameList(onNavigate: (Any?) -> Unit, goBack: () -> Unit, composer: androidx.compose.runtime.Composer, changed: Int) {
        val body: @androidx.compose.runtime.Composable () -> Unit = { AdsManager(onNavigate, goBack) }
        @Suppress("UNCHECKED_CAST") (body as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 0)
    }

    /** route "ads/new": the ad form and its review. */
    @JvmStatic
    fun HelpScreen(goBack: () -> Unit, composer: androidx.compose.runtime.Composer, changed: Int) {
        val body: @androidx.compose.runtime.Composable () -> Unit = { CreateAdScreen(goBack) }
        @Suppress("UNCHECKED_CAST") (body as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 0)
    }

    /** route "subkyc": the (sub-)distributor appointment, KYC record and network; people open "user/{id}". */
    @JvmStatic
    fun showDistributors(onOpenParent: (Any?) -> Unit, onOpenSub: (Any?) -> Unit, composer: androidx.compose.runtime.Composer, changed: Int) {
        val body: @androidx.compose.runtime.Composable () -> Unit = { DistributorDesk(onOpenParent, onOpenSub) }
        @Suppress("UNCHECKED_CAST") (body as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 0)
    }

    /** route "fun" (and any unknown index): games, party rooms and the night shows. */
    @JvmStatic
    fun ExtrasScreen(onNavigate: (Any?) -> Unit, composer: androidx.compose.runtime.Composer, changed: Int) {
        val body: @androidx.compose.runtime.Composable () -> Unit = { FunHub(onNavigate) }
        @Suppress("UNCHECKED_CAST") (body as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 0)
    }
    // endregion business

    // region nav (nv)
    // endregion nav
    // region co
    /** Route "ads" in its one-callback form (ComposableSwitch variant 9, the ads manager's restart): the back
     * arrow goes back through the activity's back dispatcher, as the system back key does. */
    @JvmStatic
    fun GameList(onNavigate: (Any?) -> Unit, composer: androidx.compose.runtime.Composer, changed: Int) {
        val body: @androidx.compose.runtime.Composable () -> Unit = {
            val back = androidx.activity.compose.LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
            AdsManager(onNavigate) { back?.onBackPressed() }
        }
        @Suppress("UNCHECKED_CAST") (body as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 0)
    }

    /** Route "privacy" (PhoneVerificationScreen, the privacy page) with the route's Composer (ComposableSwitch
     * variant 14): [onOpen] gets the route to open (follow_requests, hidden_words, restricted, blocked). */
    @JvmStatic
    fun PhoneVerificationScreen(onOpen: (Any?) -> Unit, composer: androidx.compose.runtime.Composer, changed: Int) {
        val body: @androidx.compose.runtime.Composable () -> Unit = { app.ui2.PhoneVerificationScreen { route: String -> onOpen(route) } }
        @Suppress("UNCHECKED_CAST") (body as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 0)
    }
    // endregion co
}
