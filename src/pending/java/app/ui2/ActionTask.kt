/*
 * Turns a click into one of several actions picked by kind. Kinds 0, 3, 5, 6, 7 and 12 launch
 * AppSuspendLambda, SuspendAction or ActionContinuation2 with the stored inputs, and kind 3 does
 * so only when a response is loaded. Kind 1 opens a served ad and calls back, 2 routes a string
 * into states, and 8 sends "revoke" through startUpload. Kind 13, like any kind without a branch,
 * launches SuspendAction only for a ComponentActivity. Each fixed-kind constructor puts its inputs
 * in the slots its branch casts, so one slot holds a CoroutineScope for one kind and a Person or
 * String for another.
 */
package app.ui2

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.talvovia.app2.data.Me
import com.talvovia.app2.data.Person
import com.talvovia.app2.data.PhoneState
import com.talvovia.app2.data.Post
import com.talvovia.app2.data.ServedAd
import com.talvovia.app2.data.SessionRow
import com.talvovia.app2.data.StockOrder
import com.talvovia.app2.data.SubAppointment
import com.talvovia.app2.data.SubDistributorResponse
import com.talvovia.app2.data.ThreadResponse
import com.talvovia.app2.data.VipStatus
import app.actions.ActionContinuation2
import app.actions.AppSuspendLambda
import app.actions.SuspendAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// The rest of app.ui2.ActionTask: its kind 4 (the gift card's Redeem, into redeemCoroutine), kinds 9 and 10 (the
// reseller's cancel_order and the appointment's decline, confirmed through OrderActionTask kinds 2 / 3) and kind 11 (the
// date of birth's save, SaveRequest kind 0, on the edit screen) are in the build (src/main/java/app/ui2/ActionTask.kt),
// with the constructor of kinds 9 and 10; the kinds below wait on ActionContinuation2, AppSuspendLambda, SuspendAction,
// StagePrivacyScreens and openServedAdLink (declared nowhere or pending); kinds 2 and 8 have no host.
/** Click handler whose work is picked by [kind]; the other fields hold what that work needs. */
class ActionTask : () -> Unit {
    /**
     * Picks the branch; 0-3, 5-8 and 12 have their own, while 13 and every other value go to else.
     */
    val kind: Int
    val scope: Any?
    val callback: Any?
    val state: Any?
    val value: Any?
    val extra: Any?

    constructor(context: Context, me: Me, session: CoroutineScope, callback: () -> Unit, state: MutableState<Boolean>) {
        // Kind 13 has no branch of its own and is handled in else, which reads the Context from
        // value and the Me from extra.
        kind = 13
        value = context
        scope = session
        this.state = state
        this.callback = callback
        extra = me
    }

    constructor(session: CoroutineScope, serveAd: ServedAd, callback: () -> Unit, context: Context, state: MutableState<Boolean>) {
        kind = 1
        scope = session
        value = serveAd
        this.callback = callback
        extra = context
        this.state = state
    }

    constructor(session: CoroutineScope, state: MutableState<Boolean>, phone: PhoneState, value: MutableState<*>, context: Context) {
        kind = 6
        scope = session
        this.state = state
        extra = phone
        this.value = value
        callback = context
    }

    /**
     * Kind 8 swaps the usual slots, putting the Person in scope and the CoroutineScope in
     * callback, as branch 8 casts them.
     */
    constructor(person: Person, scope: CoroutineScope, state: MutableState<*>, value: MutableState<*>, extra: MutableState<*>) {
        kind = 8
        this.scope = person
        callback = scope
        this.state = state
        this.value = value
        this.extra = extra
    }

    /**
     * Kind 12 keeps the post in state and its callback in value.
     */
    constructor(session: CoroutineScope, post: Post, fn: (Post) -> Unit, callback: () -> Unit, context: Context) {
        kind = 12
        scope = session
        state = post
        value = fn
        this.callback = callback
        extra = context
    }

    /**
     * The Context goes in callback; with a SessionRow or VipStatus as extra this is the layout
     * kinds 5 and 7 cast.
     */
    constructor(
        session: CoroutineScope,
        state: MutableState<Boolean>,
        extra: Any?,
        context: Context,
        value: MutableState<*>,
        kind: Int,
    ) {
        this.kind = kind
        scope = session
        this.state = state
        this.extra = extra
        callback = context
        this.value = value
    }

    /**
     * subject goes in scope. With a String subject and String states this fits kind 2; with a
     * CoroutineScope and a () -> Unit callback it fits kind 0.
     */
    constructor(
        subject: Any?,
        state: MutableState<*>,
        value: MutableState<*>,
        extra: MutableState<*>,
        callback: Any?,
        kind: Int,
    ) {
        this.kind = kind
        scope = subject
        this.state = state
        this.value = value
        this.extra = extra
        this.callback = callback
    }

    constructor(
        state: MutableState<Boolean>,
        value: MutableState<*>,
        scope: CoroutineScope,
        extra: String,
        context: Context,
    ) {
        // Kind 3 keeps the ThreadResponse state in value and the String in extra.
        kind = 3
        this.state = state
        this.value = value
        this.scope = scope
        this.extra = extra
        callback = context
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
            0 -> {
                val session = scope as CoroutineScope
                val s = state as MutableState<Boolean>
                val s1 = value as MutableState<Any?>
                val s3 = extra as MutableState<*>
                val cb = callback as () -> Unit
                val privacyOptions = StagePrivacyScreens.privacyOptions
                // The flag is raised and s1 set to null before the launch, so AppSuspendLambda
                // starts from a null s1.
                s.value = true
                s1.value = null
                session.launch(block = AppSuspendLambda(s3, cb, s, s1, null, 8))
                unit
            }
            1 -> {
                val session = scope as CoroutineScope
                val ad = value as ServedAd
                val cb = callback as () -> Unit
                val context = extra as Context
                (state as MutableState<Boolean>).value = true
                // cb runs as soon as openServedAdLink returns; the flag set just above is not
                // reset here.
                openServedAdLink(context, ad, session)
                cb.invoke()
                unit
            }
            2 -> {
                val s = scope as String
                val s1 = state as MutableState<String?>
                val s2 = value as MutableState<String?>
                val s3 = extra as MutableState<String?>
                val s4 = callback as MutableState<String?>
                // Here scope holds a String. "join" sets s1 to "join" and s2 to "join_email"; any
                // other value, e.g. "x", goes to s3. s4 is cleared in both cases.
                if (s == "join") {
                    s1.value = "join"
                    s2.value = "join_email"
                } else {
                    s3.value = s
                }
                s4.value = null
                unit
            }
            3 -> {
                val s = state as MutableState<Boolean>
                val g: State<ThreadResponse?> = value as MutableState<ThreadResponse?>
                val c0 = scope as CoroutineScope
                val str = extra as String
                val context = callback as Context
                // The flag is lowered first and g is read once; with no response loaded the click
                // only lowers the flag.
                s.value = false
                val response = g.value
                if (response != null) {
                    c0.launch(block = ActionContinuation2(response, str, context, null, 15))
                }
                unit
            }
            5 -> {
                val session = scope as CoroutineScope
                val s = state as MutableState<Boolean>
                val row = extra as SessionRow
                val context = callback as Context
                val s1 = value as MutableState<*>
                // session is both where SuspendAction runs and one of its arguments.
                s.value = true
                session.launch(block = SuspendAction(row, context, session, s1, s, null, 12))
                unit
            }
            6 -> {
                val session = scope as CoroutineScope
                val s = state as MutableState<Boolean>
                val phone = extra as PhoneState
                val s1 = value as MutableState<*>
                val context = callback as Context
                // The flag goes through setBooleanState before AppSuspendLambda is launched; kind
                // 7 does the same through setFlag2.
                setBooleanState(s, true)
                session.launch(block = AppSuspendLambda(phone, s1, context, s, null, 14))
                unit
            }
            7 -> {
                val session = scope as CoroutineScope
                val s = state as MutableState<Boolean>
                val status = extra as VipStatus
                val context = callback as Context
                val s1 = value as MutableState<*>
                setFlag2(s, true)
                session.launch(block = SuspendAction(status, s, context, session, s1, null, 14))
                unit
            }
            8 -> {
                val pairs = arrayOfNulls<Pair<String, Any?>>(1)
                val person = scope as Person
                val c0 = callback as CoroutineScope
                val s = state as MutableState<*>
                val s1 = value as MutableState<*>
                val s3 = extra as MutableState<*>
                val id: Int? = person.id
                // Example: person.id 5 gives [("rid", 5)] for "revoke"; a null id still yields a
                // Pair in the slot.
                pairs[0] = Pair("rid", id)
                startUpload(c0, s, s1, s3, "revoke", pairs)
                unit
            }
            12 -> {
                val session = scope as CoroutineScope
                val post = state as Post
                val fn = value as (Post) -> Unit
                val cb = callback as () -> Unit
                val context = extra as Context
                // Unlike the other launching kinds, kind 12 changes no state before the launch.
                session.launch(block = AppSuspendLambda(post, fn, cb, context, null, 17))
                unit
            }
            else -> {
                // Kind 13 and every kind without a branch above land here; the casts expect the
                // kind-13 constructor's layout, so other layouts throw ClassCastException.
                val context = value as Context
                val session = scope as CoroutineScope
                val s = state as MutableState<Boolean>
                val cb = callback as () -> Unit
                val me = extra as Me
                // This runs only when the context is a ComponentActivity. For any other context nothing
                // happens and the flag is left unchanged.
                val host: androidx.activity.ComponentActivity? = context as? androidx.activity.ComponentActivity
                if (host != null) {
                    s.value = true
                    session.launch(block = SuspendAction(cb, host, me, s, session, null, 20))
                }
                unit
            }
        }
    }
}
