package app.ui2

import androidx.compose.runtime.MutableState
import com.talvovia.app2.data.RrDetail
import kotlinx.coroutines.CoroutineScope

/**
 * The reseller delivers [detail]'s QP with the payment [pin] (PinSubmitHandler, on the order
 * detail): SendQpAction sends it (wallet_econ.php?a=rr_deliver); success clears [sending], the two
 * flags [pinOpen] and [confirm] and puts "… QP sent to …" into [status], then the order reloads
 * into [order], [error], [payRef], [paid] (WalletScreens.launchSearch); a refusal's message goes to [pinError].
 */
@Suppress("UNCHECKED_CAST")
suspend fun sendQpAction(
    detail: RrDetail, pin: String, sending: MutableState<*>, pinOpen: MutableState<*>, confirm: MutableState<*>, status: MutableState<*>,
    scope: CoroutineScope, orderId: Int, order: MutableState<*>, error: MutableState<*>, payRef: MutableState<*>, paid: MutableState<*>,
    pinError: MutableState<*>,
) = SendQpAction(
    detail, pin, sending as MutableState<Boolean>, pinOpen as MutableState<Boolean>, confirm as MutableState<Boolean>, status as MutableState<String>,
    scope, orderId, order as MutableState<String>, error as MutableState<String>, payRef as MutableState<String?>, paid as MutableState<String>,
    pinError as MutableState<String>,
).run()
