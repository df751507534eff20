package app.profile

import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/**
 * Two bodies, chosen by kind. Kind 0 uses entry, list and flag; kind 1 treats p1 as the receiver
 * and uses state and scope.
 */
class SubscriptionLambda : Lambda<Any?>, Function1<Any?, Any?> {
    val kind: Int
    val first: Any?
    val flag: Boolean
    val second: Any?

    constructor(entry: d5.m_2, list: List<*>, flag: Boolean) : super(1) {
        kind = 0
        first = entry
        this.flag = flag
        second = list
    }

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val list = second as List<*>
                val entry = first as d5.m_2
                val listener = ListenerBindingLambda(entry, list, flag)
                // The listener is registered on the entry before returning. The returned object
                // holds that same listener instance.
                entry.m.a(listener)
                return e0.j1_2(1, entry, listener)
            }
            else -> {
                val receiver = p1 as r2.i_2
                val scope = second as kotlinx.coroutines.CoroutineScope
                val state = first as i0.d_2
                // flag picks the pair of keys set on the receiver: w and y with variants 0 and 1,
                // or x and z with variants 2 and 3.
                if (flag) {
                    receiver.c(r2.h_2.w, r2.a_2(null, i0.n_2(state, scope, 0)))
                    receiver.c(r2.h_2.y, r2.a_2(null, i0.n_2(state, scope, 1)))
                } else {
                    receiver.c(r2.h_2.x, r2.a_2(null, i0.n_2(state, scope, 2)))
                    receiver.c(r2.h_2.z, r2.a_2(null, i0.n_2(state, scope, 3)))
                }
                return Unit
            }
        }
    }

    constructor(flag: Boolean, state: i0.d_2, scope: kotlinx.coroutines.CoroutineScope) : super(1) {
        kind = 1
        this.flag = flag
        first = state
        second = scope
    }
}
