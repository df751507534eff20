/*
 * Implements one single-argument callback that does one of three jobs, chosen by kind: saving a
 * toggled switch in a coroutine, filling a lazy list with campaign rows, or submitting a
 * PIN-confirmed stock order. Each public constructor fixes kind and puts its arguments into the
 * shared scope, input and callback slots. invoke casts those slots back, so each slot's type
 * depends on kind. The pin, busy and status states are passed on to the work each branch starts.
 */
package app.ui2

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import com.talvovia.app2.data.AdsResponse
import com.talvovia.app2.data.StockOrder
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.Function1

// kind 0: toggle switched, 1: campaign list content, 2: PIN entered for a stock order
internal class ActionHandler2 private constructor(
    private val kind: Int,
    private val scope: Any?,
    private val pinState: MutableState<Any?>,
    private val busy: MutableState<Any?>,
    private val status: MutableState<Any?>,
    private val input: Any?,
    private val callback: Any?
) : Function1<Any?, Unit> {

    /**
     * Kind 1: the scope slot holds the coroutine scope, input holds the ads response, and callback
     * holds the row click handler.
     */
    constructor(
        ads: AdsResponse,
        onClick: Function1<Any?, Unit>,
        scope: CoroutineScope,
        pinState: MutableState<Any?>,
        busy: MutableState<Any?>,
        status: MutableState<Any?>
    ) : this(1, scope, pinState, busy, status, ads, onClick)

    /**
     * Kind 2 stores the order in the scope slot and the coroutine scope in input, the reverse of
     * the other kinds; the orders state goes in callback.
     */
    constructor(
        order: StockOrder,
        pinState: MutableState<Any?>,
        scope: CoroutineScope,
        busy: MutableState<Any?>,
        status: MutableState<Any?>,
        orders: MutableState<Any?>
    ) : this(2, order, pinState, busy, status, scope, orders)

    /**
     * Kind 0: input holds the setting key and callback holds the Context.
     */
    constructor(
        scope: CoroutineScope,
        key: String,
        pinState: MutableState<Any?>,
        busy: MutableState<Any?>,
        status: MutableState<Any?>,
        context: Context
    ) : this(0, scope, pinState, busy, status, key, context)

    @Override
    override fun invoke(value: Any?) {
        // The argument's type depends on kind: a Boolean for 0, a LazyListScope for 1, and the PIN
        // String otherwise; a mismatched argument fails its cast.
        when (kind) {
            0 -> {
                val coroutineScope = scope as CoroutineScope
                val key = input as String
                val context = callback as Context
                val enabled = value as Boolean
                // The save runs in the launched coroutine, so invoke returns before it finishes.
                coroutineScope.launch {
                    saveToggle(key, enabled, pinState, busy, status, context)
                }
            }

            1 -> {
                val item = input as AdsResponse
                val onClick = callback as Function1<Any?, Unit>
                val coroutineScope = scope as CoroutineScope
                // Each campaign's id is its item key, so ids must be unique within the list; every
                // row shares the same click handler and states.
                val campaigns = item.campaigns
                (value as LazyListScope).items(campaigns, key = { it.id }) { campaign ->
                    CampaignRow(campaign, onClick, coroutineScope, pinState, busy, status)
                }
            }

            else -> {
                // Any kind other than 0 or 1 lands here and reads the slots as kind 2 laid them
                // out.
                val stockOrder = scope as StockOrder
                val coroutineScope = input as CoroutineScope
                val orders = callback as MutableState<Any?>
                val pin = value as String
                // The PIN prompt state is cleared before the request starts.
                pinState.value = null
                // Sends the supply action for this order with verified set to 1 and the entered
                // PIN, and passes the orders state along.
                runOrderAction(
                    coroutineScope, busy, status, orders, "supply",
                    "oid" to stockOrder.id,
                    "verified" to 1,
                    "pin" to pin
                )
            }
        }
    }
}
