/*
 * Binds a kind code and a payload into a two-argument function that picks its branch by kind on
 * each call. Kind 0 checks one coroutine context element against the payload's stored elements,
 * kinds 1 to 6 rerun a composable with the payload, and any other kind searches text for the
 * payload's characters.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.internal.ScopeCoroutine
import java.io.Serializable

// Two-argument callbacks bound to a payload, selected by kind.
@Suppress("UNCHECKED_CAST")
class ActionFunction private constructor(val kind: Int, val payload: Any?): Function2<Any?, Any?, Any?> {
    /**
     * The first argument is discarded; only kind and payload are kept.
     */
    constructor(unused: Int, kind: Int, payload: Any?) : this(kind, payload)

    /**
     * Same as the primary constructor with the arguments swapped, but the payload must be
     * Serializable.
     */
    constructor(payload: Serializable, kind: Int) : this(kind, payload)

    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        // Counts matching elements into p1: an element identical to the stored one for its key
        // adds one, and a mismatch yields Int.MIN_VALUE. For a Job it climbs parents through
        // ScopeCoroutine wrappers and throws unless it reaches the stored Job; when no Job is
        // stored the count stays unchanged.
        0 -> { val h3 = payload as HeaderLambda; p1 as Int; p2 as CoroutineContext.Element; val k3 = p2.key; val o3 = h3.values[k3]; if (k3 !== Job) { if (p2 !== o3) Int.MIN_VALUE else p1 + 1 } else { val cj = o3 as Job?; var j: Job? = p2 as Job; while (j != null && j !== cj && j is ScopeCoroutine<*>) { j = j.parent }; if (j !== cj) error("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of $j, expected child of $cj.\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"); if (cj == null) p1 else p1 + 1 } }
        // Kinds 1 to 6 cast p2 but ignore it; the composable gets flags built from 1, or from 7 in
        // kind 2.
        1 -> { val e = payload as com.talvovia.app2.telemetry.LogEntry; val composer = p1 as Composer; p2 as Int; com.talvovia.app2.telemetry.TelemetryScreens.EventDetailDialog(e, composer, updateChangedFlags(1)); Unit }
        2 -> { val lm = payload as h1.a_2; val composer = p1 as Composer; p2 as Int; app.ui2.AdminScreens.AdminActions(lm, composer, updateChangedFlags(7)); Unit }
        3 -> { val pg = payload as com.talvovia.app2.data.BizPage; val composer = p1 as Composer; p2 as Int; app.ui2.WalletScreens.showEgp(pg, composer, updateChangedFlags(1)); Unit }
        4 -> { val rv = payload as com.talvovia.app2.data.BizReview; val composer = p1 as Composer; p2 as Int; app.ui2.WalletScreens.showAwaitingModsSection(rv, composer, updateChangedFlags(1)); Unit }
        5 -> { val pk = payload as com.talvovia.app2.data.EconPack; val composer = p1 as Composer; p2 as Int; app.ui2.WalletScreens.PackRewards(pk, composer, updateChangedFlags(1)); Unit }
        6 -> { val pr = payload as com.talvovia.app2.data.AgencyProbation; val composer = p1 as Composer; p2 as Int; app.ui2.WalletScreens.showProbationWarningCard(pr, composer, updateChangedFlags(1)); Unit }
        else -> { val c = payload as CharArray; val cs = p1 as CharSequence; val i0 = p2 as Int; run { val i = cs.indexOfAny(c, i0, false); if (i < 0) null else i to 1 } }
    }
}
