/*
 * Packs many small zero-argument actions into one callable: the kind fixed at construction picks a
 * branch in invoke, which casts target and arg to that branch's types and returns Unit, true or a
 * computed value. Branches include executor hand-offs, a flagged walk over a node chain,
 * accessibility bounds refreshes, link opening and a text-layout position calculation. Any kind
 * outside 0 to 27 falls through to a scan of a table of packed control bytes that passes each
 * occupied key to the arg. The stored objects must match the kind, since each branch casts them
 * without checking.
 */
package app.format

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.KeyEvent
import java.util.concurrent.Executor
import k2.k1_2
import k2.n1_2
import k2.o1_2
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import l2.k2_2
import l2.m2
import app.state.e1_2
import app.state.u1_2
import app.state.x1_2
import v0.f4_2
import v0.g4_2
import v0.h2

/** Runs one of several captured actions; [kind] selects which one. */
class SwitchAction(val kind: Int, val target: Any?, val arg: Any?) : Lambda<Any?>(0), () -> Any? {

    /**
     * Shortcut for kind 0, keeping the receiver as target and the entry as arg; invoke then calls
     * d on the receiver with the entry.
     */
    constructor(receiver: q_2, entry: m_2, flag: Boolean) : this(0, receiver, entry)

    /**
     * Shortcut for kind 4; invoke reads the ref's element when it runs, not at construction, so
     * later writes to the ref are seen by the function.
     */
    constructor(function: Function1<Any?, Any?>, ref: Ref.ObjectRef<Any?>) : this(4, function, ref)

    /**
     * Shortcut for kind 20, keeping the link as target and the handler as arg, which is the pair
     * branch 20 needs to open a URL.
     */
    constructor(state: x1_2?, link: t2.d_2, uriHandler: l2.y0_2) : this(20, link, uriHandler)

    /**
     * Each branch casts target and arg itself; branches with nothing to produce return Unit
     * through a2Val.
     */
    override fun invoke(): Any? {
        val a2Val = Unit
        when (kind) {
            0 -> {
                (target as q_2).d(arg as m_2)
                return a2Val
            }
            1 -> {
                (target as e5.q_2).e(arg as m_2, false)
                return a2Val
            }
            // Builds a new value from the arg, the current context taken from the target's value,
            // and an e2.b0_2 made from both; that value is returned instead of Unit.
            2 -> {
                val a0 = target as z0.a0_2
                val currentContext = a0.value as g0.h_2
                val d0 = arg as g0.d0_2
                val newDispatcher = e2.b0_2(d0.b.f.value as sb.h_2, currentContext)
                return g0.i_2(d0, currentContext, newDispatcher)
            }
            3 -> {
                // The log line is written before the hand-off, so it appears whatever the executor
                // then does with the task.
                Log.i("PlayServicesImpl", "During clear credential, signed out successfully!")
                val executor = target as Executor
                val g = arg as b4.g_2
                executor.execute(a3.g0_2(g, 8))
                return a2Val
            }
            4 -> {
                val function = target as Function1<Any?, Any?>
                val ref = arg as Ref.ObjectRef<Any?>
                function.invoke(ref.element)
                return a2Val
            }
            // Same shape as kind 2 with the i0 types; the source for the e2.b0_2 is reached
            // through an h0.h0_2 cast of d0.c.f.
            5 -> {
                val a0 = target as z0.a0_2
                val currentContext = a0.value as i0.p_2
                val d0 = arg as i0.d_2
                val newDispatcher = e2.b0_2((d0.c.f as h0.h0_2).value as sb.h_2, currentContext)
                return i0.q_2(d0, currentContext, newDispatcher)
            }
            // Kinds 6 to 9 all submit to the executor from the target's d(); they differ only in
            // the task built around the arg, and invoke does not wait for that task's result.
            6 -> {
                val d = target as i4.d_2
                val executor = d.d()
                val n = arg as b4.n_2
                executor.execute(androidx.media3.common.n_2(12, d, n))
                return a2Val
            }
            7 -> {
                val d = target as i4.d_2
                val executor = d.d()
                val ref = arg as Ref.ObjectRef<Any?>
                executor.execute(androidx.media3.common.n_2(13, d, ref))
                return a2Val
            }
            8 -> {
                val d = target as i4.d_2
                val executor = d.d()
                val bb = arg as c4.b_2
                executor.execute(i4.a_2(d, bb, 1))
                return a2Val
            }
            9 -> {
                val d = target as i4.d_2
                val executor = d.d()
                val bb = arg as c4.b_2
                executor.execute(androidx.media3.common.n_2(14, d, bb))
                return a2Val
            }
            // Returns the target when it is non-null; otherwise derives a value from the arg only
            // when V0().r is true. For example, a null target with r false yields null.
            10 -> {
                var cVal: Any? = target as r1.c_2?
                if (cVal == null) {
                    var a1: k2.a1_2? = arg as k2.a1_2
                    if (!a1.V0().r) a1 = null
                    cVal = if (a1 != null) android.support.v4.media.session.b_2.j(0L, m6.a_2.M(a1.c)) else null
                }
                return cVal
            }
            11 -> {
                val e0 = target as k2.e0_2
                val v0 = e0.B
                val ref = arg as Ref.ObjectRef<Any?>
                // The whole walk is skipped when bit 8 is clear in the mask at v0.f.d.
                if (((v0.f as l1.p_2).d and 8) != 0) {
                    // Visits siblings through e; each one with bit 8 set in c is expanded
                    // depth-first through p plus a lazily created vector of pending nodes, with no
                    // recursion.
                    var child: l1.p_2? = v0.e as o1_2?
                    while (child != null) {
                        if ((child.c and 8) != 0) {
                            var p: l1.p_2? = child
                            var mutableVec: b1.d_2? = null
                            while (p != null) {
                                if (p is n1_2) {
                                    val node = p
                                    // y() replaces the element with a fresh r2.i_2 whose c is set;
                                    // z0() then sets b on whatever element is current, which may
                                    // have been created by an earlier node, and s receives that
                                    // element.
                                    if (node.y()) {
                                        ref.element = r2.i_2().also { it.c = true }
                                    }
                                    if (node.z0()) {
                                        (ref.element as r2.i_2).b = true
                                    }
                                    node.s(ref.element as r2.i_2)
                                } else if ((p.c and 8) != 0 && p is k2.m_2) {
                                    var delegate = p.t
                                    var count = 0
                                    while (delegate != null) {
                                        if ((delegate.c and 8) != 0) {
                                            count++
                                            if (count == 1) {
                                                p = delegate
                                            } else {
                                                if (mutableVec == null) {
                                                    mutableVec = b1.d_2(arrayOfNulls<l1.p_2>(16))
                                                }
                                                if (p != null) {
                                                    mutableVec.b(p)
                                                    p = null
                                                }
                                                mutableVec.b(delegate)
                                            }
                                        }
                                        delegate = delegate.f
                                    }
                                    // With exactly one flagged delegate the loop goes straight on
                                    // with it. For example, with flagged delegates A, B and C, A
                                    // is held, then A and B are pushed at B, C is pushed, p
                                    // becomes null and the next node comes from the vector.
                                    if (count == 1) continue
                                }
                                // Takes the next pending node; the inner loop ends when this
                                // yields null.
                                p = k2.f_2.f(mutableVec)
                            }
                        }
                        child = child.e
                    }
                }
                return a2Val
            }
            // Uses the placement scope at the target's a().s.n, falling back to the one on the
            // l2.t_2 reached from l0.a when that is null.
            12 -> {
                val l0 = target as k2.l0_2
                val o0Coord = l0.a().s
                var scopeFromFallbackContext = o0Coord?.n
                if (scopeFromFallbackContext == null) {
                    scopeFromFallbackContext = (k2.h0_2.a(l0.a) as l2.t_2).placementScope
                }
                val k0 = arg as k2.k0_2
                val parentIntrinsicScope = k0.J
                // Both arms call i2.p0_2.a with the scope and then place q0; J is passed to n0
                // when present and null otherwise.
                if (parentIntrinsicScope == null) {
                    val q0 = l0.a()
                    val position = k0.N
                    val zIndex = k0.P
                    i2.p0_2.a(scopeFromFallbackContext, q0)
                    // Position N is combined with q0.e through g3.h_2.c, and the result is placed
                    // at zIndex P.
                    q0.n0(g3.h_2.c(position, q0.e), zIndex, null)
                } else {
                    val q0 = l0.a()
                    val position = k0.N
                    val zIndex = k0.P
                    i2.p0_2.a(scopeFromFallbackContext, q0)
                    q0.n0(g3.h_2.c(position, q0.e), zIndex, parentIntrinsicScope)
                }
                return a2Val
            }
            // Wraps the arg in k2.n0_2 for the callback from i.a.c(), and does nothing when that
            // callback is null.
            13 -> {
                val i = target as k1_2
                val ifNullFunc = i.a.c()
                if (ifNullFunc != null) {
                    val o0Result = arg as k2.o0_2
                    ifNullFunc.invoke(k2.n0_2(o0Result))
                }
                return a2Val
            }
            // Returns whatever l2.t_2.f yields for the key event, not Unit.
            14 -> return l2.t_2.f(target as l2.t_2, arg as KeyEvent)
            15 -> {
                val t = target as l2.t_2
                val view = arg as j3.p_2
                // The view leaves the layout first; the holder-to-node entry is then removed, and
                // the node it held is the key for removing the matching node-to-holder entry, so
                // both maps drop the pair.
                t.`getAndroidViewsHandler$ui_release`().removeViewInLayout(view)
                val map = t.`getAndroidViewsHandler$ui_release`().layoutNodeToHolder
                map.remove(t.`getAndroidViewsHandler$ui_release`().holderToLayoutNode.remove(view))
                // Accessibility importance goes back to 0, the auto setting, once the view is
                // detached.
                view.setImportantForAccessibility(0)
                return a2Val
            }
            16 -> {
                val e0 = arg as l2.e0_2
                val focusProperties = target as k2_2
                val leftProperty = focusProperties.e
                val topProperty = focusProperties.f
                val left = focusProperties.c
                val top = focusProperties.d
                // Each delta is the property's current float minus the last stored c or d, and is
                // 0 when either is missing; a reading of 12.5 against a stored 10 gives 2.5.
                val leftDelta = if (leftProperty != null && left != null) ((leftProperty.a as () -> Any?).invoke() as Number).toFloat() - left else 0f
                val topDelta = if (topProperty != null && top != null) ((topProperty.a as () -> Any?).invoke() as Number).toFloat() - top else 0f
                // Only a change on either axis triggers the bounds refresh and invalidation; the
                // new readings are stored below in every case.
                if (leftDelta != 0f || topDelta != 0f) {
                    val parentId = e0.D(focusProperties.a)
                    val nodeBefore = e0.t().f(e0.n) as m2?
                    if (nodeBefore != null) {
                        // An IllegalStateException while computing or setting the bounds is
                        // swallowed so that the invalidate below still runs.
                        try {
                            val lastBounds = e0.o_2
                            if (lastBounds != null) {
                                val rect = e0.k(nodeBefore)
                                lastBounds.a.setBoundsInScreen(rect)
                            }
                        } catch (e: IllegalStateException) {}
                    }
                    e0.d.invalidate()
                    // The node is looked up again after invalidation, by the id from D, and the
                    // properties are recorded in q and r before z receives its info.
                    val nodeAfter = e0.t().f(parentId) as m2?
                    if (nodeAfter != null) {
                        nodeAfter.a?.c?.let { info ->
                            if (leftProperty != null) e0.q.i(parentId, leftProperty)
                            if (topProperty != null) e0.r.i(parentId, topProperty)
                            e0.z(info)
                        }
                    }
                }
                // Stores the current readings as the new baseline, so the next invoke measures
                // deltas from here.
                if (leftProperty != null) focusProperties.c = (leftProperty.a as () -> Any?).invoke() as Float?
                if (topProperty != null) focusProperties.d = (topProperty.a as () -> Any?).invoke() as Float?
                return a2Val
            }
            17 -> {
                val e0 = target as a3.e0_2
                val b2 = e0.b
                val v0 = arg as androidx.compose.runtime.MutableState<Any?>
                // Writes the state only when t2.h0_2.a reports b as different or c differs, so a
                // value equal in both never triggers a write.
                if (!t2.h0_2.a(b2, (v0.value as a3.e0_2).b) || e0.c != (v0.value as a3.e0_2).c) {
                    v0.value = e0
                }
                return a2Val
            }
            // With an empty d the cached c is returned; otherwise a t2.c_2 seeded with a_3 is
            // passed through every function in d in order via an e1_2 wrapper, and h() gives the
            // result that is cached in c. A null target or null result falls back to arg.
            18 -> {
                val x1 = target as x1_2?
                if (x1 != null) {
                    val d = x1.d
                    val result: t2.f_2? = if (d.isEmpty()) {
                        x1.c
                    } else {
                        val c = t2.c_2()
                        c.c(x1.a_3)
                        val e1 = e1_2(c)
                        val size = d.size
                        for (index in 0 until size) {
                            (d[index] as Function1<Any?, Any?>).invoke(e1)
                        }
                        c.h()
                    }
                    x1.c = result
                    if (result != null) return result
                }
                return arg as t2.f_2?
            }
            // Passes selection e, wrapped in a3.m_2, to the editor's u callback, and returns true.
            19 -> {
                val editor = target as m0.y0_2
                val selection = arg as a3.n_2
                editor.u.invoke(a3.m_2(selection.e))
                return true
            }
            20 -> {
                val d = target as t2.d_2
                val item = d.a as t2.l_2
                val y0 = arg as l2.y0_2
                // Only t2.k_2 items are opened, through a VIEW intent on the parsed URL.
                if (item is t2.k_2) {
                    try {
                        val url = item.a
                        try {
                            y0.a.startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)))
                        } catch (e: ActivityNotFoundException) {
                            // A missing activity becomes an IllegalArgumentException naming the
                            // URL, which the outer catch then drops, so invoke still returns Unit.
                            throw IllegalArgumentException(a3.t_2.a('.', "Can't open ", url), e)
                        }
                    } catch (ignored: IllegalArgumentException) {}
                }
                return a2Val
            }
            21 -> {
                val c = target as p1.c_2
                val d = arg as p1.d_2
                c.u.invoke(d)
                return a2Val
            }
            // Produces a packed point whose x is the layout x of the position clamped to the
            // line's horizontal extent and whose y is the line's vertical middle, or the NaN pair
            // when any input is missing.
            22 -> {
                val f0 = target as q0.f0_2
                val magnifierSize = ((arg as androidx.compose.runtime.MutableState<*>).value as g3.j).a
                val transformed = f0.g()
                val center: Long = run {
                    if (transformed != null) {
                        val position = transformed.a_3
                        val d = f0.d
                        val fallbackAnnotated = if (d != null) d.a.a else null
                        if (fallbackAnnotated != null && fallbackAnnotated.a.length != 0) {
                            val orientation = f0.p.value as m0.m0_2?
                            val branch = if (orientation == null) -1 else q0.h0_2.`$SwitchMap$m0$m0_2`[orientation.ordinal]
                            if (branch != -1) {
                                val packed: Long
                                if (branch != 1 && branch != 2) {
                                    if (branch != 3) throw NoWhenBranchMatchedException()
                                    packed = f0.j().b and 0xFFFFFFFFL
                                } else {
                                    packed = f0.j().b shr 32
                                }
                                // The chosen half becomes an Int drag location, mapped through
                                // f0.b.d and clamped to 0 through the text length to pick the
                                // line.
                                val dragLocation = packed.toInt()
                                val d1 = f0.d
                                if (d1 != null) {
                                    val layoutState: u1_2? = d1.d()
                                    if (layoutState != null) {
                                        val d2 = f0.d
                                        if (d2 != null) {
                                            val text = d2.a.a
                                            if (text != null) {
                                                val offset = s0.f_2.i(f0.b.d(dragLocation), 0, text.a.length)
                                                val horizontal = r1.b_2.e(layoutState.d(position))
                                                val layoutResult = layoutState.a_3
                                                val line = layoutResult.f(offset)
                                                val paragraphs = layoutResult.b
                                                val lineLeft = layoutResult.g(line)
                                                val lineRight = layoutResult.h(line)
                                                val clamped = s0.f_2.h(horizontal, Math.min(lineLeft, lineRight), Math.max(lineLeft, lineRight))
                                                // The point is kept when the size is zero or the raw
                                                // x lies within half the size's high-32-bit width of
                                                // the clamped x; with width 100, an x of 160 against
                                                // a line ending at 100 is 60 away, above 50, so the
                                                // fallback is used.
                                                if (g3.j.a(magnifierSize, 0L) || !(Math.abs(horizontal - clamped) > (magnifierSize shr 32).toInt() / 2)) {
                                                    val lineTop = paragraphs.d(line)
                                                    // The y value lies halfway between d(line) and
                                                    // b(line); for 40 and 60 it gives 50.
                                                    return@run a.a_2.e(clamped, (paragraphs.b(line) - lineTop) / 2 + lineTop)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // packed pair of NaN coordinates
                    9205357640488583168L
                }
                // Both the computed pair and the fallback are wrapped in r1.b_2.
                return r1.b_2(center)
            }
            23 -> {
                val ref = target as Ref.ObjectRef<Any?>
                val node = arg as q1.r_2
                // Stores node.M0() in the ref, where the caller reads it after invoke.
                ref.element = node.M0()
                return a2Val
            }
            24 -> {
                val f4 = target as f4_2
                // Launches the h2 block in the arg's scope only when the target's d check accepts
                // PartiallyExpanded; true is returned either way.
                if (f4.a.d.invoke(g4_2.PartiallyExpanded) as Boolean) {
                    (arg as kotlinx.coroutines.CoroutineScope).launch(block = h2(f4, null, 5))
                }
                return true
            }
            25 -> {
                val q = target as w0.q_2
                val animatedState = q.n
                // A NaN from q.d().c leaves the animated state untouched; otherwise j takes the
                // value, k is reset to 0 and h(null) is called. g(arg) runs in both cases.
                val value = q.d().c(arg)
                if (!value.isNaN()) {
                    animatedState.a.j.i(value)
                    animatedState.a.k.i(0f)
                    q.h(null)
                }
                q.g(arg)
                return a2Val
            }
            26 -> {
                val sBuilder = target as ac.i_2
                sBuilder.h(arg)
                return a2Val
            }
            27 -> {
                val ref = target as Ref.ObjectRef<Any?>
                // Replaces the ref's element with the k2.f_2.i result for the arg and i2.o0_2.a.
                ref.element = k2.f_2.i(arg as z.c0_2, i2.o0_2.a)
                return a2Val
            }
        }
        // Every kind not handled above reaches here: the target supplies key array b and control
        // words a, and each key in an occupied slot is passed to s.w.
        val c0 = target as v.c0_2
        val s = arg as z0.s_2
        val keys = c0.b
        val used = c0.a
        // Only words 0 through size minus 2 are scanned; with one word or none, lastIndex is below
        // 0 and nothing is visited.
        val lastIndex = used.size - 2
        if (lastIndex >= 0) {
            var index = 0
            while (true) {
                var value = used[index]
                // each group of 8 control bytes: skip groups with no occupied slot
                val special = (value.inv() shl 7) and value and -9187201950435737472L
                // A group whose bytes all pass the mask test is skipped whole; otherwise it is
                // scanned byte by byte.
                if (special != -9187201950435737472L) {
                    // The shift gives 0 before lastIndex and 1 at it, so limit is 8 for earlier
                    // groups and 7 for the last one; index 2 with lastIndex 2 gives 8 - 1 = 7.
                    val limit = 8 - ((index - lastIndex).inv() ushr 31)
                    for (count in 0 until limit) {
                        // A low byte below 128 marks an occupied slot whose key sits at index
                        // times 8 plus count; word 2, byte 3 is key 19.
                        if ((value and 255L) < 128L) {
                            s.w(keys[(index shl 3) + count])
                        }
                        value = value shr 8
                    }
                    // A limit below 8 means the final group was just scanned, so the loop ends; a
                    // skipped final group ends it at the next check instead.
                    if (limit != 8) break
                }
                if (index == lastIndex) break
                index++
            }
        }
        return a2Val
    }
}
