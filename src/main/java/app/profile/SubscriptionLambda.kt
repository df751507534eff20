/*
 * A single function object with two behaviours, chosen by the constructor that built it. The first
 * constructor sets kind 0. Invoking it ignores its argument, attaches a ListenerBindingLambda
 * observer to the back stack entry's lifecycle, and returns the result of e0.j1_2. The second
 * constructor sets kind 1. Invoking it expects a semantics receiver and installs two paging
 * accessibility actions that work on the pager state within the coroutine scope.
 */
package app.profile

import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class SubscriptionLambda : Lambda<Any?>, Function1<Any?, Any?> {
    /**
     * Set only by the constructors: 0 for the back stack entry form and 1 for the pager form. It
     * picks the branch of invoke, which casts first and second back to the types that constructor
     * stored.
     */
    val kind: Int
    val first: Any?
    val flag: Boolean
    val second: Any?

    constructor(entry: androidx.navigation.NavBackStackEntry, list: List<*>, flag: Boolean) : super(1) {
        kind = 0
        first = entry
        this.flag = flag
        second = list
    }

    /**
     * In kind 0, p1 is never read. In any other kind, p1 must be a SemanticsPropertyReceiver, or
     * the cast throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val list = second as List<*>
                val entry = first as androidx.navigation.NavBackStackEntry
                val listener = ListenerBindingLambda(entry, list, flag)
                // The observer is added to the entry's lifecycle before e0.j1_2 receives it, so
                // the call gets an observer that is already registered.
                entry.lifecycle.addObserver(listener)
                return e0.j1_2(1, entry, listener)
            }
            else -> {
                val receiver = p1 as androidx.compose.ui.semantics.SemanticsPropertyReceiver
                val scope = second as kotlinx.coroutines.CoroutineScope
                val state = first as androidx.compose.foundation.pager.PagerState
                // flag picks the pair of keys set on the receiver: PageUp and PageDown with variants 0 and 1,
                // or PageLeft and PageRight with variants 2 and 3.
                if (flag) {
                    receiver.set(androidx.compose.ui.semantics.SemanticsActions.PageUp, androidx.compose.ui.semantics.AccessibilityAction(null, i0.n_2(state, scope, 0)))
                    receiver.set(androidx.compose.ui.semantics.SemanticsActions.PageDown, androidx.compose.ui.semantics.AccessibilityAction(null, i0.n_2(state, scope, 1)))
                } else {
                    receiver.set(androidx.compose.ui.semantics.SemanticsActions.PageLeft, androidx.compose.ui.semantics.AccessibilityAction(null, i0.n_2(state, scope, 2)))
                    receiver.set(androidx.compose.ui.semantics.SemanticsActions.PageRight, androidx.compose.ui.semantics.AccessibilityAction(null, i0.n_2(state, scope, 3)))
                }
                return Unit
            }
        }
    }

    /**
     * The pager form stores the state in first and the scope in second, the reverse of the types
     * the entry form puts in those slots.
     */
    constructor(flag: Boolean, state: androidx.compose.foundation.pager.PagerState, scope: kotlinx.coroutines.CoroutineScope) : super(1) {
        kind = 1
        this.flag = flag
        first = state
        second = scope
    }
}
