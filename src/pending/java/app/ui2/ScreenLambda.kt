/*
 * Draws one of seven Compose blocks, chosen by kind: a hint plus one clickable row per pair (0), a
 * gradient VIP status card with an optional claim button (1), or a single button (2 to 6). The
 * four constructors store their arguments in the six untyped fields, each with a different
 * mapping, and invoke casts the fields back per kind. A caller must therefore pair each kind with
 * the constructor whose layout matches what that branch reads. Every branch first tries the skip
 * check. It then reuses a stored click lambda, building a new one only when one of its keys
 * changed or nothing is stored yet.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import android.content.Context
import androidx.compose.runtime.Composer
import com.talvovia.app2.data.AgencyHost
import com.talvovia.app2.data.Me
import com.talvovia.app2.data.Post
import com.talvovia.app2.data.VipStatus
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Typography
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.font.FontWeight
import z0.D
import z0.N
import z0.O
import z0.P
import z0.R
import z0.X
import z0.b0
import z0.f
import z0.g
import z0.h
import z0.h0
import z0.i
import z0.k0
import z0.l
import z0.m
import z0.n
import z0.q

// Composable content shared by several screens; [kind] selects which block is drawn.
class ScreenLambda : Function2<Composer, Int, Unit> {
    /**
     * The six fields are untyped because their meaning depends on kind. For example, state holds a
     * CoroutineScope for kinds 2 to 5, a List or VipStatus for kinds 0 and 1, and a MutableState
     * for kind 6. A mismatched type only fails as a ClassCastException inside invoke.
     */
    @JvmField val context: Any?
    @JvmField val user: Any?
    @JvmField val callback: Any?
    @JvmField val viewState: Any?
    @JvmField val state: Any?
    @JvmField val kind: Int

    /**
     * The only constructor with typed parameters. It fixes kind to 5 and matches what branch 5
     * reads: user as Me, state as the scope, callback as the completion lambda and viewState as
     * the Boolean loading state.
     */
    constructor(context: Context, user: Me, scope: kotlinx.coroutines.CoroutineScope, callback: () -> Unit, viewState: MutableState<Boolean>) {
        this.kind = 5
        this.context = context
        this.user = user
        this.state = scope
        this.callback = callback
        this.viewState = viewState
    }

    /**
     * Argument layout used by kinds 2, 3 and 4. First goes to callback (an AgencyHost, a String or
     * a Post), second to viewState, third to user and fourth to context. Kind 3 needs a Context in
     * fourth, and kind 4 needs lambdas in second and third.
     */
    constructor(scope: kotlinx.coroutines.CoroutineScope, first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) {
        this.kind = kind
        this.state = scope
        this.callback = first
        this.viewState = second
        this.user = third
        this.context = fourth
    }

    /**
     * Layout for kinds 0 and 1: first goes to state, second to callback. Kind 0 needs a List of
     * Pairs and a kotlinx.coroutines.CoroutineScope here; kind 1 needs a VipStatus and a kotlinx.coroutines.CoroutineScope.
     */
    constructor(first: Any?, second: Any?, context: Context, viewState: MutableState<*>, user: MutableState<*>, kind: Int) {
        this.kind = kind
        this.state = first
        this.callback = second
        this.context = context
        this.viewState = viewState
        this.user = user
    }

    /**
     * Fixes kind to 6, which reaches the else branch. The scope is stored in callback and the
     * parameter named callback is stored in context, which is the field layout the else branch
     * reads back.
     */
    constructor(scope: kotlinx.coroutines.CoroutineScope, viewState: MutableState<*>, user: MutableState<*>, state: MutableState<*>, callback: MutableState<*>) {
        this.kind = 6
        this.callback = scope
        this.viewState = viewState
        this.user = user
        this.state = state
        this.context = callback
    }

    /**
     * Each branch casts the fields it needs, so an object built with the wrong constructor for its
     * kind throws when composed.
     */
    override fun invoke(composer: Composer, changed: Int) {
        val modifier = androidx.compose.ui.Modifier
        val empty = androidx.compose.runtime.Composer.Empty
        // Any kind other than 0 to 5 falls to the else branch, including the 6 set by the last
        // constructor.
        when (this.kind) {
            0 -> {
                // Skip when nothing changed and the composer allows skipping.
                if ((changed and 3) == 2) {
                    val skipping = composer as z0.o
                    if (skipping.D()) {
                        skipping.R()
                        return
                    }
                }
                // Worked skip check: changed 2 gives 2 and 3 = 2, so skipping is possible; changed
                // 3 or 0 never skips.
                val entries = state as List<*>
                val scope = callback as kotlinx.coroutines.CoroutineScope
                val ctx = context as Context
                val firstState = viewState as MutableState<*>
                val secondState = user as MutableState<*>
                // Each layout node below follows the same sequence. Its policy, locals map,
                // composite key and materialized modifier go to z0.d_2.Y with k2.i_2.e, d, f and c
                // in that order. The key step runs only when impl.O is true or the stored value
                // differs.
                val columnPolicy = e0.w_2.a(androidx.compose.foundation.layout.Arrangement.Top, androidx.compose.ui.Alignment.Start, composer, 0)
                val impl = composer as z0.o
                val compositeKey = impl.P
                val localMap = impl.n()
                val materialized = l1.a_2.c(composer, modifier)
                val nodeFactory = k2.i_2.b
                impl.b0()
                if (impl.O) {
                    impl.m(nodeFactory)
                } else {
                    impl.k0()
                }
                z0.d_2.Y(composer, columnPolicy, k2.i_2.e)
                z0.d_2.Y(composer, localMap, k2.i_2.d)
                val setCompositeKey = k2.i_2.f
                if (impl.O || impl.N() != compositeKey) {
                    w5.c_2.j(compositeKey, impl, compositeKey, setCompositeKey)
                }
                z0.d_2.Y(composer, materialized, k2.i_2.c)
                val typographyLocal = v0.g6_2.a
                val bodyStyle = (impl.l(typographyLocal) as Typography).bodySmall
                // The hint and the 8-unit spacer after it are drawn even when entries is empty, in
                // which case no rows follow.
                v0.e6_2.b("Our team sees the last 20 messages of this chat. The other person is not told who reported.",
                        null, AppColors.hintText, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, bodyStyle,
                        composer, 390, 0, 65530)
                e0.c_2.b(composer, androidx.compose.foundation.layout.d_2.h(modifier, 8f))
                impl.X(649310007)
                // Each entry must be a Pair of two Strings: first is the key handed to the click
                // action, second is the visible label. Anything else throws here.
                for (entry in entries) {
                    val pair = entry as Pair<*, *>
                    val key = pair.first as String
                    val label = pair.second as String
                    val rowModifier = androidx.compose.foundation.layout.d_2.f(modifier, 1.0f)
                    impl.X(-1839689975)
                    // The click lambda is rebuilt when the scope, key or context changes. The two
                    // MutableStates are not part of this check, so passing new state objects alone
                    // keeps the stored lambda.
                    val invalid = impl.i(scope) or impl.g(key) or impl.i(ctx)
                    var remembered = impl.N()
                    if (invalid || remembered === empty) {
                        remembered = ClickAction(firstState, secondState, scope, key, ctx)
                        impl.h0(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    impl.q(false)
                    // Each row fills the width, is clickable with the remembered action, and has
                    // 10 units of vertical padding around the label.
                    v0.e6_2.b(label,
                            androidx.compose.foundation.layout.a_2.o(androidx.compose.foundation.a_2.f(rowModifier,
                            false, null, onClick, 7), 0.0f, 10f, 1), 0L, pb.a_2.N(15), null, null, null, 0L, null, null,
                            0L, 0, false, 0, 0, null, composer, 3072, 0, 131060)
                }
                // The false and true calls close the per-row group and the column node opened
                // above.
                impl.q(false)
                impl.q(true)
            }
            1 -> {
                if ((changed and 3) == 2) {
                    val skipping = composer as z0.o
                    if (skipping.D()) {
                        skipping.R()
                        return
                    }
                }
                val startColor = androidx.compose.ui.graphics.Color(4282067456L)
                val midColor = androidx.compose.ui.graphics.Color(4287259904L)
                val endColor = AppColors.gradientEnd
                val colors = listOf(startColor, midColor, endColor)
                // A three-stop gradient from the two literal colors to AppColors.gradientEnd fills
                // the card, which gets 20 units of padding on every side.
                val gradient = Brush.linearGradient(colors)
                val cardModifier = androidx.compose.foundation.layout.a_2.m(androidx.compose.foundation.a_2.a(modifier,
                        gradient), 20f)
                val status = state as VipStatus
                val scope = callback as kotlinx.coroutines.CoroutineScope
                val ctx = context as Context
                val pendingState = viewState as MutableState<*>
                val secondState = user as MutableState<*>
                val columnPolicy = e0.w_2.a(androidx.compose.foundation.layout.Arrangement.Top, androidx.compose.ui.Alignment.Start, composer, 0)
                val impl = composer as z0.o
                val columnKey = impl.P
                val columnLocals = impl.n()
                val columnModifier = l1.a_2.c(composer, cardModifier)
                val nodeFactory = k2.i_2.b
                impl.b0()
                if (impl.O) {
                    impl.m(nodeFactory)
                } else {
                    impl.k0()
                }
                val setMeasurePolicy = k2.i_2.e
                z0.d_2.Y(composer, columnPolicy, setMeasurePolicy)
                val setLocals = k2.i_2.d
                z0.d_2.Y(composer, columnLocals, setLocals)
                val setCompositeKey = k2.i_2.f
                if (impl.O || impl.N() != columnKey) {
                    w5.c_2.j(columnKey, impl, columnKey, setCompositeKey)
                }
                val setModifier = k2.i_2.c
                z0.d_2.Y(composer, columnModifier, setModifier)
                val centerVertically = androidx.compose.ui.Alignment.CenterVertically
                // The header row centers the 28-unit icon and the bold title vertically, with an
                // 8-unit spacer between them.
                val rowPolicy = e0.z0_2.a(androidx.compose.foundation.layout.Arrangement.Start, centerVertically, composer, 48)
                val rowKey = impl.P
                val rowLocals = impl.n()
                val rowModifier = l1.a_2.c(composer, modifier)
                impl.b0()
                if (impl.O) {
                    impl.m(nodeFactory)
                } else {
                    impl.k0()
                }
                z0.d_2.Y(composer, rowPolicy, setMeasurePolicy)
                z0.d_2.Y(composer, rowLocals, setLocals)
                if (impl.O || impl.N() != rowKey) {
                    w5.c_2.j(rowKey, impl, rowKey, setCompositeKey)
                }
                z0.d_2.Y(composer, rowModifier, setModifier)
                val icon = s0.c_2.A()
                val white = androidx.compose.ui.graphics.Color.White
                v0.q1_2.b(icon, null, androidx.compose.foundation.layout.d_2.m(modifier, 28f), white, composer, 3504, 0)
                val spacing = 8f
                e0.c_2.b(composer, androidx.compose.foundation.layout.d_2.q(modifier, spacing))
                val typographyLocal = v0.g6_2.a
                val titleStyle = (impl.l(typographyLocal) as Typography).headlineSmall
                v0.e6_2.b("Lumora VIP", null, white, 0L, null, androidx.compose.ui.text.font.FontWeight.Bold, null, 0L, null, null, 0L, 0, false, 0, 0,
                        titleStyle, composer, 196998, 0, 65498)
                impl.q(true)
                // Example: active with days_left 3 gives "Active · 3 days left"; an inactive
                // status always reads "Not active", whatever days_left holds.
                val statusText: String
                if (status.active) {
                    statusText = "Active \u00b7 ${status.days_left} days left"
                } else {
                    statusText = "Not active"
                }
                val faded = s1.x_2.c(0.9f, white)
                val labelStyle = (impl.l(typographyLocal) as Typography).bodyMedium
                v0.e6_2.b(statusText, androidx.compose.foundation.layout.a_2.q(modifier, 0.0f, 4f, 0.0f, 0.0f, 13),
                        faded, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, labelStyle, composer, 432, 0,
                        65528)
                impl.X(-1732341738)
                // The 10-unit spacer and the button row exist only for an active status, so an
                // inactive card ends after the status text.
                if (status.active) {
                    e0.c_2.b(composer, androidx.compose.foundation.layout.d_2.h(modifier, 10f))
                    val buttonRowPolicy = e0.z0_2.a(e0.j.i(spacing), androidx.compose.ui.Alignment.Top, composer, 6)
                    val buttonRowKey = impl.P
                    val buttonRowLocals = impl.n()
                    val buttonRowModifier = l1.a_2.c(composer, modifier)
                    impl.b0()
                    if (impl.O) {
                        impl.m(nodeFactory)
                    } else {
                        impl.k0()
                    }
                    z0.d_2.Y(composer, buttonRowPolicy, setMeasurePolicy)
                    z0.d_2.Y(composer, buttonRowLocals, setLocals)
                    if (impl.O || impl.N() != buttonRowKey) {
                        w5.c_2.j(buttonRowKey, impl, buttonRowKey, setCompositeKey)
                    }
                    z0.d_2.Y(composer, buttonRowModifier, setModifier)
                    impl.X(-119402962)
                    // The claim lambda is rebuilt when the scope, context or status object
                    // changes; a new VipStatus instance is enough to trigger it.
                    val invalid = impl.i(scope) or impl.i(ctx) or impl.i(status)
                    var remembered = impl.N()
                    if (invalid || remembered === empty) {
                        remembered = ClickAction(scope, pendingState, status, ctx, secondState, 7)
                        impl.h0(remembered)
                    }
                    val claimAction = remembered as () -> Unit
                    impl.q(false)
                    // Worked case: with claimed_today false and pendingState false the button is
                    // enabled; either one true disables it. pendingState must hold a Boolean or
                    // the cast throws.
                    val enabled = !status.daily.claimed_today && !(pendingState.value as Boolean)
                    val contentPadding = v0.u_2.a
                    v0.z1_2.b(claimAction, null, enabled, null, v0.u_2.a(white, AppColors.buttonContent, 0L, 0L,
                            composer, 12), null, null, null,
                            h1.b_2.c(1060621212, VipButtonLabel(status, 0), composer), composer, 805306368, 490)
                    impl.q(true)
                }
                impl.q(false)
                impl.q(true)
            }
            2 -> {
                // Host and scope are cast before the skip check, so a wrong field type fails even
                // on a pass that would skip.
                val host = callback as AgencyHost
                val scope = state as kotlinx.coroutines.CoroutineScope
                if ((changed and 3) == 2) {
                    val skipping = composer as z0.o
                    if (skipping.D()) {
                        skipping.R()
                        return
                    }
                }
                val shape = l0.e_2.a(8)
                val horizontal = 10f
                val vertical = 2f
                // The button is 28 units tall, with 10 units of horizontal and 2 units of vertical
                // content padding.
                val padding = PaddingValues(horizontal, vertical, horizontal, vertical)
                val buttonModifier = androidx.compose.foundation.layout.d_2.h(modifier, 28f)
                val impl = composer as z0.o
                impl.X(-987879017)
                // Only the scope and host decide whether HostAction is rebuilt; the three
                // MutableStates from viewState, user and context are passed along but not checked.
                val invalid = impl.i(scope) or impl.g(host)
                val firstState = viewState as MutableState<*>
                val secondState = user as MutableState<*>
                val thirdState = context as MutableState<*>
                var remembered = impl.N()
                if (invalid || remembered === empty) {
                    remembered = HostAction(host, scope, firstState, secondState, thirdState, 1)
                    impl.h0(remembered)
                }
                val onClick = remembered as () -> Unit
                impl.q(false)
                v0.z1_2.f(onClick, buttonModifier, false, shape, null, null, padding, HostButtonLabels.label, impl,
                        817889328, 372)
            }
            3 -> {
                // The text held in callback is both part of the rebuild check and passed into the
                // click action.
                val text = callback as String
                val scope = state as kotlinx.coroutines.CoroutineScope
                if ((changed and 3) == 2) {
                    val skipping = composer as z0.o
                    if (skipping.D()) {
                        skipping.R()
                        return
                    }
                }
                val impl = composer as z0.o
                impl.X(1580678805)
                // The action is rebuilt when the scope, text or context changes; the two
                // MutableStates are not checked.
                val invalid = impl.i(scope) or impl.g(text) or impl.i(context as Context)
                val firstState = viewState as MutableState<*>
                val ctx = context as Context
                val secondState = user as MutableState<*>
                var remembered = impl.N()
                if (invalid || remembered === empty) {
                    remembered = ClickAction(scope, firstState, text, ctx, secondState, 11)
                    impl.h0(remembered)
                }
                val onClick = remembered as () -> Unit
                impl.q(false)
                val contentPadding = v0.u_2.a
                v0.z1_2.b(onClick, null, false, null, v0.u_2.a(AppColors.buttonPrimary, 0L, 0L, 0L, impl, 14), null,
                        null, null, ActionButtonLabels.label, impl, 805306368, 494)
            }
            4 -> {
                // Kind 4 takes a Post in callback and two lambdas in viewState and user, all of
                // which go into PostAction.
                val scope = state as kotlinx.coroutines.CoroutineScope
                if ((changed and 3) == 2) {
                    val skipping = composer as z0.o
                    if (skipping.D()) {
                        skipping.R()
                        return
                    }
                }
                val impl = composer as z0.o
                impl.X(-1066372630)
                // Every captured value (scope, post, both lambdas and context) is part of the
                // rebuild check, so replacing any one of them builds a new PostAction.
                val invalid = impl.i(scope) or impl.i(callback as Post) or impl.g(viewState as () -> Unit) or
                        impl.g(user as () -> Unit) or impl.i(context as Context)
                val post = callback as Post
                val firstAction = viewState as () -> Unit
                val secondAction = user as () -> Unit
                val ctx = context as Context
                var remembered = impl.N()
                if (invalid || remembered === empty) {
                    remembered = PostAction(scope, post, firstAction, secondAction, ctx, 0)
                    impl.h0(remembered)
                }
                val onClick = remembered as () -> Unit
                impl.q(false)
                val contentPadding = v0.u_2.a
                v0.z1_2.b(onClick, null, false, null, v0.u_2.a(AppColors.buttonSecondary, 0L, 0L, 0L, impl, 14), null,
                        null, null, PostButtonLabels.label, impl, 805306368, 494)
            }
            5 -> {
                // This branch matches the dedicated kind 5 constructor, which stores the Me,
                // scope, Context, callback and loading state.
                val me = user as Me
                val scope = state as kotlinx.coroutines.CoroutineScope
                val loadingState = viewState as MutableState<Boolean>
                if ((changed and 3) == 2) {
                    val skipping = composer as z0.o
                    if (skipping.D()) {
                        skipping.R()
                        return
                    }
                }
                val impl = composer as z0.o
                impl.X(-650762417)
                // The rebuild check covers the context, scope, completion lambda and Me, but not
                // the loading state passed to the action.
                val invalid = impl.i(context as Context) or impl.i(scope) or impl.g(callback as () -> Unit) or
                        impl.i(me)
                val ctx = context as Context
                val stateForAction = viewState as MutableState<Boolean>
                val onDone = callback as () -> Unit
                var remembered = impl.N()
                if (invalid || remembered === empty) {
                    val action = ClickAction(ctx, me, scope, onDone, stateForAction)
                    impl.h0(action)
                    remembered = action
                }
                val onClick = remembered as () -> Unit
                impl.q(false)
                // The button is enabled only while the loading state is false. The same state also
                // goes to StateButtonLabel, so both the label and the enabled flag follow it.
                val enabled = !(loadingState.value as Boolean)
                val contentPadding = v0.u_2.a
                v0.z1_2.b(onClick, null, enabled, null, v0.u_2.a(AppColors.buttonPrimary, 0L, 0L, 0L, impl, 14), null,
                        null, null, h1.b_2.c(-1925773232, StateButtonLabel(17, loadingState), impl), impl, 805306368,
                        490)
            }
            else -> {
                // The else branch reads the layout of the kind 6 constructor: the scope sits in
                // callback, and the four MutableStates sit in viewState, user, state and context.
                val firstState = viewState as MutableState<*>
                if ((changed and 3) == 2) {
                    val skipping = composer as z0.o
                    if (skipping.D()) {
                        skipping.R()
                        return
                    }
                }
                val impl = composer as z0.o
                impl.X(405487278)
                // Only the scope is checked, so StateAction keeps its first four states for as
                // long as the scope stays the same.
                val invalid = impl.i(callback as kotlinx.coroutines.CoroutineScope)
                val scope = callback as kotlinx.coroutines.CoroutineScope
                val secondState = user as MutableState<*>
                val thirdState = state as MutableState<*>
                val fourthState = context as MutableState<*>
                var remembered = impl.N()
                if (invalid || remembered === empty) {
                    // The first state is shared between the action and StateButtonLabel, so both
                    // read the same value.
                    remembered = StateAction(scope, firstState, secondState, thirdState, fourthState, 4)
                    impl.h0(remembered)
                }
                val onClick = remembered as () -> Unit
                impl.q(false)
                val contentPadding = v0.u_2.a
                v0.z1_2.b(onClick, null, false, null, v0.u_2.a(AppColors.buttonSecondary, 0L, 0L, 0L, impl, 14), null,
                        null, null, h1.b_2.c(1872538766, StateButtonLabel(19, firstState), impl), impl, 805306368, 494)
            }
        }
    }
}
