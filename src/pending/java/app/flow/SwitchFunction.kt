/*
 * Turns a kind code into a two-argument function that serves either as a coroutine context fold
 * step or as a composable restart. Fold kinds take an accumulator and one element and return the
 * next accumulator. Composable kinds take the composer and ignore the Int. Each branch casts its
 * arguments before use, so mismatched arguments fail with ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CopyableThreadContextElement
import kotlinx.coroutines.internal.ThreadState

// Two-argument callbacks (context folds and composable restarts), selected by kind.
class SwitchFunction(val kind: Int): Function2<Any?, Any?, Any?> {
    /**
     * The first argument is discarded.
     */
    constructor(unused: Int, kind: Int) : this(kind)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        // Counts elements, so folding a three-element context from 0 gives 3.
        0 -> { p1 as Int; p2 as CoroutineContext.Element; p1 + 1 }
        // Finds copyable elements. Starting at 0, none leaves 0 and one returns that element. A
        // second turns the non-Int accumulator into 1 + 1 = 2, and a third gives 3.
        1 -> { p2 as CoroutineContext.Element; if (p2 is CopyableThreadContextElement<*>) { val n = (p1 as? Int) ?: 1; if (n == 0) p2 else n + 1 } else p1 }
        // Keeps the first copyable element met, or null if there is none.
        2 -> { val c = p1 as CopyableThreadContextElement<*>?; val e = p2 as CoroutineContext.Element; c ?: (e as? CopyableThreadContextElement<*>) }
        // Enters each copyable element's thread context and records the element with the state
        // that updateThreadContext returned.
        3 -> { val h = p1 as ThreadState; val e = p2 as CoroutineContext.Element; if (e is CopyableThreadContextElement<*>) { h.append(e, e.updateThreadContext(h.context)); h } else p1 }
        // Builds a comma-separated list: starting from "", A gives "A", then B gives "A, B".
        4 -> { p1 as String; p2 as CoroutineContext.Element; if (p1.isEmpty()) p2.toString() else p1 + ", " + p2 }
        // Adds an element the way context plus does. The element's old key is removed, and any
        // ContinuationInterceptor is moved outermost. For example, Job and an interceptor plus a
        // name give ((Job, name), interceptor).
        5 -> { p1 as CoroutineContext; p2 as CoroutineContext.Element; run { val h1 = p1.minusKey(p2.key); if (h1 === kotlin.coroutines.EmptyCoroutineContext) p2 else { val d = h1[kotlin.coroutines.ContinuationInterceptor]; if (d == null) CombinedContext(h1, p2) else { val h2 = h1.minusKey(kotlin.coroutines.ContinuationInterceptor); if (h2 === kotlin.coroutines.EmptyCoroutineContext) CombinedContext(p2, d) else CombinedContext(CombinedContext(h2, p2), d) } } } }
        // Composable restarts call the named screen with flags built from 1. Several kinds share a
        // target, and the Int argument is unused.
        6 -> { val composer = p1 as Composer; p2 as Int; app.format.StringFormat.setStagePrivacy(composer, updateChangedFlags(1)); Unit }
        7 -> { val composer = p1 as Composer; p2 as Int; app.format.StringFormat.setStagePrivacy(composer, updateChangedFlags(1)); Unit }
        8 -> { val composer = p1 as Composer; p2 as Int; app.ui2.WalletScreens.showAgencyDetail(composer, updateChangedFlags(1)); Unit }
        9 -> { val composer = p1 as Composer; p2 as Int; app.ui2.WalletScreens.showRechargePacks(composer, updateChangedFlags(1)); Unit }
        10 -> { val composer = p1 as Composer; p2 as Int; app.ui2.WalletScreens.showRechargePacks(composer, updateChangedFlags(1)); Unit }
        11 -> { val composer = p1 as Composer; p2 as Int; app.ui2.WalletScreens.showRechargePacks(composer, updateChangedFlags(1)); Unit }
        12 -> { val composer = p1 as Composer; p2 as Int; app.ui2.WalletScreens.showAgencyDetail(composer, updateChangedFlags(1)); Unit }
        13 -> { val composer = p1 as Composer; p2 as Int; app.ui2.WalletScreens.showAgencyDetail(composer, updateChangedFlags(1)); Unit }
        14 -> { val composer = p1 as Composer; p2 as Int; app.ui2.WalletScreens.showStatePlaceholder(composer, updateChangedFlags(1)); Unit }
        15 -> { val composer = p1 as Composer; p2 as Int; app.ui2.WalletScreens.showStatePlaceholder(composer, updateChangedFlags(1)); Unit }
        16 -> { val composer = p1 as Composer; p2 as Int; app.ui2.WalletScreens.showUpdateBanner(composer, updateChangedFlags(1)); Unit }
        17 -> { val composer = p1 as Composer; p2 as Int; app.ui2.WalletScreens.showUpdateBanner(composer, updateChangedFlags(1)); Unit }
        18 -> { val composer = p1 as Composer; p2 as Int; app.ui2.WalletScreens3.showTranslateToggle(composer, updateChangedFlags(1)); Unit }
        19 -> { val composer = p1 as Composer; p2 as Int; app.ui2.WalletScreens.showLevelProgress(composer, updateChangedFlags(1)); Unit }
        20 -> { val composer = p1 as Composer; p2 as Int; app.ui2.WalletScreens.showPendingPayouts(composer, updateChangedFlags(1)); Unit }
        // Key selector for indexed items: the index is ignored and the post id is returned.
        21 -> { p1 as Int; p2 as com.talvovia.app2.data.Post; p2.id }
        22 -> { val composer = p1 as Composer; p2 as Int; app.ui2.WalletScreens.showChatListScreen(composer, updateChangedFlags(1)); Unit }
        23 -> { val composer = p1 as Composer; p2 as Int; app.ui2.WalletScreens2.showDataUsageScreen(composer, updateChangedFlags(1)); Unit }
        24 -> { val composer = p1 as Composer; p2 as Int; app.ui2.WalletScreens2.showChatListScreen(composer, updateChangedFlags(1)); Unit }
        // Casts both arguments and does nothing else.
        25 -> { p1 as Int; p2 as Int; Unit }
        26 -> { val composer = p1 as Composer; p2 as Int; app.ui2.AgencyPerformanceScreens.showAgencyPerformance(composer, updateChangedFlags(1)); Unit }
        // Becomes true once any folded element is copyable.
        27 -> { val acc = p1 as Boolean; val e = p2 as CoroutineContext.Element; acc || e is CopyableThreadContextElement<*> }
        else -> { p1 as CoroutineContext; p2 as CoroutineContext.Element; if (p2 is CopyableThreadContextElement<*>) p1.plus(p2.copyForChild()) else p1.plus(p2) }
    }
}
