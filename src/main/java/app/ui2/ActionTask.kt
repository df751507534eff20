/*
 * Turns a click into one of four pieces of work picked by kind: 4 starts redeemCoroutine, 9 sends
 * a "cancel_order" request with the order's id through runRequest, 10 sends "decline" with the
 * appointment's id through launchLoading, and 11 launches a SaveRequest. A constructor stores the
 * inputs in the untyped fields scope, callback, state, value and extra. invoke casts them back
 * according to kind, so the arguments must match that kind's casts or the click fails with
 * ClassCastException. In all four kinds scope must be a CoroutineScope and state a
 * MutableState<Boolean>.
 */
package app.ui2

import android.content.Context
import androidx.compose.runtime.MutableState
import com.talvovia.app2.data.RedeemResult
import com.talvovia.app2.data.ResellerResponse
import com.talvovia.app2.data.StockOrder
import com.talvovia.app2.data.SubAppointment
import com.talvovia.app2.data.SubDistributorResponse
import app.ui2.WalletScreens.Companion.launchLoading
import app.ui2.WalletScreens.Companion.runRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Kind 4 (the gift card's Redeem: redeemCoroutine), kinds 9 and 10 (the reseller desk's cancel_order, the appointment's decline: OrderActionTask kinds 2 / 3 confirm
// them) and 11 (the date of birth's save on the edit screen: SaveRequest kind 0); the other kinds and their constructors
// are in src/pending/java/app/ui2/ActionTask.kt (ActionContinuation2, AppSuspendLambda, SuspendAction, RedeemCoroutine:
// declared nowhere or pending).
/** Click handler whose work is picked by [kind]; the other fields hold what that work needs. */
class ActionTask : () -> Unit {
    /**
     * Picks the branch of invoke; any value other than 4, 9, 10 or 11 throws
     * IllegalArgumentException on click.
     */
    val kind: Int
    val scope: Any?
    val callback: Any?
    val state: Any?
    val value: Any?
    val extra: Any?

    constructor(
        session: CoroutineScope,
        state: MutableState<Boolean>,
        extra: Any?,
        context: Context,
        value: MutableState<*>,
        kind: Int,
    ) {
        // Here the Context lands in callback and extra stays untyped, which is the layout kind 11
        // casts: extra a String, callback a Context, value a state.
        this.kind = kind
        scope = session
        this.state = state
        this.extra = extra
        callback = context
        this.value = value
    }

    constructor(
        subject: Any?,
        session: CoroutineScope,
        state: MutableState<*>,
        value: MutableState<*>,
        extra: MutableState<*>,
        kind: Int,
    ) {
        // subject lands in callback, the slot that kinds 9 and 10 read as their StockOrder or
        // SubDistributorResponse and kind 4 reads as its MutableState<RedeemResult?>.
        this.kind = kind
        callback = subject
        scope = session
        this.state = state
        this.value = value
        this.extra = extra
    }

    constructor(
        subject: Any?,
        state: MutableState<*>,
        value: MutableState<*>,
        extra: MutableState<*>,
        callback: Any?,
        kind: Int,
    ) {
        // Unlike the constructor above, subject goes into scope, so for any kind here it must be
        // the CoroutineScope, and callback is passed on its own.
        this.kind = kind
        scope = subject
        this.state = state
        this.value = value
        this.extra = extra
        this.callback = callback
    }

    override fun invoke() {
        val kind = this.kind
        val unit = Unit
        val extra = this.extra
        val callback = this.callback
        val state = this.state
        val scope = this.scope
        val value = this.value
        when (kind) {
            4 -> {
                val session = scope as CoroutineScope
                val s = state as MutableState<Boolean>
                val s1 = value as MutableState<String?>
                val s3 = extra as MutableState<String>
                val s4 = callback as MutableState<RedeemResult?>
                // The flag and the message state are set before the launch, so both already hold
                // when redeemCoroutine first runs. The generic casts above are unchecked, so a
                // state holding another value type passes here and fails only where it is read.
                s.value = true
                s1.value = null
                session.launch { redeemCoroutine(s3, s, s4, s1) }
                unit
            }
            9 -> {
                val pairs = arrayOfNulls<Pair<String, Any?>>(1)
                val order = callback as StockOrder
                val session = scope as CoroutineScope
                val s = state as MutableState<Boolean>
                val s1 = value as MutableState<String?>
                val s3 = extra as MutableState<ResellerResponse?>
                val id: Int? = order.id
                // order.id may be null, but Pair("oid", null) is still a non-null element, so
                // requireNoNulls passes whenever this slot is filled. Example: id 42 sends
                // [("oid", 42)] with "cancel_order".
                pairs[0] = Pair("oid", id)
                runRequest(session, s, s1, s3, "cancel_order", pairs.requireNoNulls())
                unit
            }
            10 -> {
                val response = callback as SubDistributorResponse
                val session = scope as CoroutineScope
                val s = state as MutableState<Boolean>
                val s1 = value as MutableState<String?>
                val s3 = extra as MutableState<SubDistributorResponse?>
                val appointment: SubAppointment? = response.appointment
                // With no appointment the id falls back to 0, so "decline" is still sent with
                // ("aid", 0); an appointment with id 7 gives [("aid", 7)].
                val i = appointment?.id ?: 0
                val pairs = arrayOfNulls<Pair<String, Any?>>(1)
                val id: Int? = i
                pairs[0] = Pair("aid", id)
                launchLoading(session, s, s1, s3, "decline", pairs.requireNoNulls())
                unit
            }
            11 -> {
                val session = scope as CoroutineScope
                val s = state as MutableState<Boolean>
                val str = extra as String
                val context = callback as Context
                val s1 = value as MutableState<*>
                val requests = emptyList<Any?>()
                // The flag is raised before SaveRequest is launched with the text, the context and
                // s1; the cast of s1 to MutableState<Boolean?> is unchecked.
                s.value = true
                session.launch(block = SaveRequest(str, s, context, s1 as MutableState<Boolean?>))
                unit
            }
            // Kinds 0-3, 5-8, 12 and the else branch (kind 13) are in src/pending/java/app/ui2/ActionTask.kt.
            else -> throw IllegalArgumentException("ActionTask kind $kind")
        }
    }
}
