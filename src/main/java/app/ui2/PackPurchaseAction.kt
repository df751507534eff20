package app.ui2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * The store-billing outcome of a wallet pack bought through Google Play (RazorpayCheckoutCoroutine
 * kind 0 hands it to PlayBillingManager.launchPurchaseFlow): (credited, QP added, message).
 * Busy is cleared and the message shown either way ("+N QP added to your wallet", "Purchase
 * cancelled" ...); a credited pack also reloads the wallet (reloadWallet into [refreshing],
 * [error], [loading]).
 */
class PackPurchaseAction(
    private val busy: MutableState<Boolean>,
    private val statusText: MutableState<String>,
    private val refreshing: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val loading: MutableState<Boolean>,
    private val error: MutableState<Boolean>,
) : (Boolean, Long, String) -> Unit {
    override fun invoke(credited: Boolean, qpAdded: Long, message: String) {
        resetFlag(busy)
        statusText.value = message
        if (credited) WalletScreens.reloadWallet(scope, refreshing, error, loading)
    }
}
