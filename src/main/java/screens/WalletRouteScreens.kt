package screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.ui2.CashoutScreen
import app.ui2.ExchangeScreen
import app.ui2.IdVerifyScreen
import app.ui2.RedeemScreen
import app.ui2.RrIncomingScreen
import app.ui2.RrOrderDetailScreen
import app.ui2.RrOrdersScreen
import app.ui2.RrPayInfoScreen
import app.ui2.RrResellersScreen
import app.ui2.TopUpScreen

// The wallet and reseller-recharge screens as app/ui/ComposableRoute calls them: the route's
// callbacks, then its Composer and changed flags. Each runs the screen (app/ui2/WalletEconScreens.kt)
// as a composable lambda with the caller's composer.

private fun run(composer: Composer, body: @Composable () -> Unit) {
    @Suppress("UNCHECKED_CAST")
    (body as (Composer, Int) -> Unit)(composer, 0)
}

/** route "rr_orders": the buyer's reseller orders; [onOpen] opens "rr_order/<id>". */
fun ordersScreen(onOpen: (Any?) -> Unit, composer: Composer, changed: Int) =
    run(composer) { RrOrdersScreen(onOpen) }

/**
 * routes "rrc/{qp}" (custom amount [qp], pack 0) and "rr/{packId}": the resellers for the pack; bit
 * 1 of [defaults] means [qp] was left out (0).
 */
fun resellerSection(packId: Int, qp: Int, onOpen: (Any?) -> Unit, composer: Composer, changed: Int, defaults: Int) =
    run(composer) { RrResellersScreen(packId, if (defaults and 2 != 0) 0 else qp, onOpen) }

/** route "rr_order/{id}": one reseller order. */
fun showOrderDetail(onOpen: (Any?) -> Unit, orderId: Int, composer: Composer, changed: Int) =
    run(composer) { RrOrderDetailScreen(onOpen, orderId) }

/** route "rr_incoming": the reseller's incoming customer orders. */
fun incomingRequestScreen(onOpen: (Any?) -> Unit, composer: Composer, changed: Int) =
    run(composer) { RrIncomingScreen(onOpen) }

/** route "rr_payinfo": the reseller's payment info. */
fun bankDetailsScreen(onBack: () -> Unit, composer: Composer, changed: Int) =
    run(composer) { RrPayInfoScreen(onBack) }

/** routes "cx" and "exchange": Citrine to QP. */
fun showExchange(onOpen: (Any?) -> Unit, composer: Composer, changed: Int) =
    run(composer) { ExchangeScreen(onOpen) }

/** route "topup/{id}": buy wallet pack [packId]. */
fun PackPurchaseScreen(onBack: () -> Unit, packId: Int, composer: Composer, changed: Int) =
    run(composer) { TopUpScreen(onBack, packId) }

/**
 * route "cashout": payout details and the cash-out request. The route passes the ID check first
 * ([onVerify], NavActions 21: "idverify") and the way back second (NavActions 22).
 */
fun payoutScreen(onVerify: () -> Unit, onBack: () -> Unit, composer: Composer, changed: Int) =
    run(composer) { CashoutScreen(onBack, onVerify) }

/** route "idverify": the identity check. */
fun VerificationScreen(onBack: () -> Unit, composer: Composer, changed: Int) =
    run(composer) { IdVerifyScreen(onBack) }

/** route "redeem": redeem a gift card. */
fun showRedeemForm(onBack: () -> Unit, composer: Composer, changed: Int) =
    run(composer) { RedeemScreen(onBack) }
