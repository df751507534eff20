package app.ui2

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
    // endregion social

    // region settings (st)
    // endregion settings

    // region business (bz)
    // endregion business

    // region nav (nv)
    // endregion nav
}
