package app.ui2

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
}
