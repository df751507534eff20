/*
 * Twelve lambda bodies share one Function2 class, chosen by kind (0 to 10, plus else), and each
 * reads its three captured values from isUp, totalDelta and selectPane, whose real types differ by
 * kind. Kind 0 turns an absolute drag value into scroll deltas and keeps track of how much was
 * consumed. Kind 2 launches a coroutine with the value. Kinds 3 and 4 work out cell sizes and
 * positions for vertical and horizontal lazy grids. The remaining kinds run composable content:
 * some only call another composable, while 10 and else emit a layout node with a modifier, measure
 * policy and content.
 */
package app.actions

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.draw.drawWithContent
import app.ui2.DrawLambda
import components.ComposableDefaults
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import v0.a3_2
import androidx.compose.material3.Shapes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.navigation.NavBackStackEntry
import z0.D
import z0.N
import z0.O
import z0.P
import z0.R
import z0.b0
import z0.e
import z0.f
import z0.g
import z0.h
import z0.i
import z0.k0
import z0.m
import z0.n
import z0.q
import z0.r
import androidx.compose.material3.Typography

/**
 * The field names do not describe what they hold; each branch of invoke casts them to its own
 * types.
 */
class ComposeLambda : Lambda<Any?>, Function2<Any?, Any?, Any?> {
    /**
     * Only 0 to 10 have named branches, so any other value runs the else body with the Container
     * layout.
     */
    @JvmField
    val kind: Int

    /**
     * Depending on kind this is a Ref.FloatRef, CoroutineScope, PaddingValues, Modifier,
     * NavBackStackEntry, ColorScheme or MutableState.
     */
    @JvmField
    val isUp: Any?

    @JvmField
    val totalDelta: Any?

    @JvmField
    val selectPane: Any?

    constructor(isUp: Any?, totalDelta: Any?, selectPane: Any?, kind: Int) : super(2) {
        this.kind = kind
        this.isUp = isUp
        this.totalDelta = totalDelta
        this.selectPane = selectPane
    }

    /**
     * The flags argument is not stored; only the three captured values and kind are kept.
     */
    constructor(isUp: Any?, totalDelta: Any?, selectPane: Function2<Any?, Any?, Any?>, flags: Int, kind: Int) : super(2) {
        this.kind = kind
        this.isUp = isUp
        this.totalDelta = totalDelta
        this.selectPane = selectPane
    }

    /**
     * This constructor always builds kind 9, keeping the color scheme, shapes and typography for
     * that body.
     */
    constructor(isUp: androidx.compose.material3.ColorScheme, totalDelta: Shapes, selectPane: Typography, flags: Int) : super(2) {
        this.kind = 9
        val defaultContent = ComposableDefaults.content
        this.isUp = isUp
        this.totalDelta = totalDelta
        this.selectPane = selectPane
    }

    // Each kind is a separate lambda body sharing this class.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                // Kind 0 gets absolute values, so the delta is taken from the last recorded value.
                // For example, last 10f and value 25f give a delta of 15f.
                val value = (p1 as Number).toFloat()
                val lastValue = isUp as Ref.FloatRef
                val delta = value - lastValue.element
                val logic = totalDelta as ScrollLogic
                val session = selectPane as ScrollSession
                // reverseIfNeeded is applied on the way in and again on the way out, so the
                // consumed amount is in the same direction as the delta.
                val offset = logic.toOffset(logic.reverseIfNeeded(delta))
                val sessionLogic = session.logic
                val consumed = logic.reverseIfNeeded(
                    logic.toFloat(ScrollLogic.dispatchScroll(sessionLogic, sessionLogic.nestedScope, offset, 1))
                )
                // The last value advances only by the consumed amount, so an unconsumed remainder
                // shows up again in the next delta. If 12 of 15 is consumed, the stored value
                // becomes 22, and a next value of 30 gives a delta of 8.
                lastValue.element += consumed
                return Unit
            }
            1 -> {
                val composer = p1 as Composer
                c2.c_2.d(isUp as NavBackStackEntry, totalDelta as i1.c_2, selectPane as h1.a_2, composer, z0.d_2.c0(385))
                return Unit
            }
            2 -> {
                // The coroutine is launched and not awaited, so this body returns Unit straight
                // away.
                val value = (p1 as Number).toFloat()
                (isUp as CoroutineScope).launch(
                    block = e5.v_2(value, totalDelta as y.t0, selectPane as NavBackStackEntry, null) as suspend CoroutineScope.() -> Unit
                )
                return Unit
            }
            3 -> {
                val density = p1 as Density
                val constraints = p2 as androidx.compose.ui.unit.Constraints
                val contentPadding = isUp as androidx.compose.foundation.layout.PaddingValues
                // A max width of Int.MAX_VALUE means the parent gave no width bound, and the grid
                // cannot divide an unbounded width into cells.
                if (constraints.maxWidth == Int.MAX_VALUE) {
                    throw IllegalArgumentException("LazyVerticalGrid's width should be bound by parent.")
                }
                val layoutDirection = androidx.compose.ui.unit.LayoutDirection.Ltr
                // For example, 16dp of padding on each side gives a horizontal padding of 32; at
                // density 2 that rounds to 64px, so a max width of 1080 leaves 1016 for cells.
                val startPadding = androidx.compose.foundation.layout.a_2.g(contentPadding, layoutDirection)
                val horizontalPadding = androidx.compose.foundation.layout.a_2.f(contentPadding, layoutDirection) + startPadding
                // The width left for cells is the maximum width minus start and end padding, with
                // the padding first rounded to pixels by density.
                val gridWidth = constraints.maxWidth - density.run { horizontalPadding.dp.roundToPx() }
                val cells = totalDelta as GridCells
                val arrangement = selectPane as Arrangement.Horizontal
                // The arrangement spacing is rounded to pixels and subtracted between cells when
                // the cross-axis sizes are computed.
                val sizes = with(cells) { density.calculateCrossAxisCellSizes(gridWidth, density.run { arrangement.spacing.roundToPx() }) }.toIntArray()
                // positions has one slot per cell size and is filled in place by arrangement.arrange.
                // Sizes and positions are returned together.
                val positions = IntArray(sizes.size)
                with(arrangement) { density.arrange(gridWidth, sizes, layoutDirection, positions) }
                // The sizes and the positions filled by arrange are returned together, index for
                // index.
                return g0.w_2(sizes, positions)
            }
            4 -> {
                val density = p1 as Density
                val constraints = p2 as androidx.compose.ui.unit.Constraints
                val contentPadding = isUp as androidx.compose.foundation.layout.PaddingValues
                // This mirrors kind 3 along the height; top plus bottom padding needs no layout
                // direction, and arrange is called without one.
                if (constraints.maxHeight == Int.MAX_VALUE) {
                    throw IllegalArgumentException("LazyHorizontalGrid's height should be bound by parent.")
                }
                val firstPadding = contentPadding.calculateTopPadding().value
                val verticalPadding = contentPadding.calculateBottomPadding().value + firstPadding
                val gridHeight = constraints.maxHeight - density.run { verticalPadding.dp.roundToPx() }
                val cells = totalDelta as GridCells
                val arrangement = selectPane as Arrangement.Vertical
                val sizes = with(cells) { density.calculateCrossAxisCellSizes(gridHeight, density.run { arrangement.spacing.roundToPx() }) }.toIntArray()
                val positions = IntArray(sizes.size)
                with(arrangement) { density.arrange(gridHeight, sizes, positions) }
                return g0.w_2(sizes, positions)
            }
            5 -> {
                val composer = p1 as Composer
                // When the low two bits of p2 equal 2 (for example p2 = 6) and composerImpl.D()
                // returns true, composerImpl.R() is called and the content is not run.
                if (((p2 as Number).toInt() and 3) == 2) {
                    val composerImpl = composer as z0.o
                    if (composerImpl.D()) {
                        composerImpl.R()
                        return Unit
                    }
                }
                l2.j1_2.a(isUp as l2.t_2, totalDelta as l2.y0_2, selectPane as Function2<Any?, Any?, Any?>, composer, 0)
                return Unit
            }
            6 -> {
                // Unlike kind 5, this body has no skip check and always calls the composable.
                val composer = p1 as Composer
                l2.j1_2.a(isUp as k2.g1_2, totalDelta as l2.y0_2, selectPane as Function2<Any?, Any?, Any?>, composer, z0.d_2.c0(1))
                return Unit
            }
            7 -> {
                val composer = p1 as Composer
                m0.t0.f(isUp as Modifier, totalDelta as q0.f0_2, selectPane as h1.a_2, composer, z0.d_2.c0(385))
                return Unit
            }
            8 -> {
                val composer = p1 as Composer
                v0.p_2.b(isUp as h1.a_2, totalDelta as Modifier, selectPane as h1.a_2, composer, z0.d_2.c0(391))
                return Unit
            }
            9 -> {
                // The theme values captured by the kind 9 constructor are passed on together with
                // ComposableDefaults.content as the content.
                val composer = p1 as Composer
                val first = isUp as androidx.compose.material3.ColorScheme
                val second = totalDelta as Shapes
                val third = selectPane as Typography
                val defaultContent = ComposableDefaults.content
                v0.s1_2.a(first, second, third, defaultContent, composer, z0.d_2.c0(433))
                return Unit
            }
            10 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2) {
                    val composerImpl = composer as z0.o
                    if (composerImpl.D()) {
                        composerImpl.R()
                        return Unit
                    }
                }
                // The captured modifier is extended first and verticalScroll goes last, so
                // scrolling uses the captured ScrollState on the whole chain.
                val modifier = (
                    androidx.compose.foundation.layout.a_2.r(
                        androidx.compose.foundation.layout.a_2.o(isUp as Modifier, 0f, v0.x1_2.d, 1)
                    )
                ).verticalScroll(
                    totalDelta as androidx.compose.foundation.ScrollState
                )
                val content = selectPane as h1.a_2
                // The measure policy is built from Arrangement.Top and Alignment.Start for the
                // node emitted below.
                val measurePolicy = e0.w_2.a(Arrangement.Top, Alignment.Start, composer, 0)
                val composerImpl = composer as z0.o
                val compositeKeyHash = composerImpl.P
                val localMap = composerImpl.n()
                val materialized = l1.a_2.c(composer, modifier)
                val factory = k2.i_2.b
                // The steps run in a fixed order: start, then m(factory) or k0() depending on O,
                // then the measure policy, locals, key hash and modifier, and then the content;
                // q(true) closes after the content.
                composerImpl.b0()
                if (composerImpl.O) {
                    composerImpl.m(factory)
                } else {
                    composerImpl.k0()
                }
                z0.d_2.Y(composer, measurePolicy, k2.i_2.e)
                z0.d_2.Y(composer, localMap, k2.i_2.d)
                val setKeyHash = k2.i_2.f
                // The key-hash update runs when O is true or when N() differs from the hash read
                // before the node was started.
                if (composerImpl.O || composerImpl.N() != compositeKeyHash) {
                    w5.c_2.j(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash)
                }
                z0.d_2.Y(composer, materialized, k2.i_2.c)
                // The content receives e0.a0_2.a as its receiver and 6 as its flags.
                content.invoke(e0.a0_2.a, composer, 6)
                composerImpl.q(true)
                return Unit
            }
            else -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2) {
                    val composerImpl = composer as z0.o
                    if (composerImpl.D()) {
                        composerImpl.R()
                        return Unit
                    }
                }
                // The else body tags its node with the layout id "Container".
                val modifier = Modifier.layoutId("Container")
                // This is a property reference to the value of the MutableState captured in isUp,
                // and it is given to DrawLambda kind 15 with the padding for drawWithContent.
                val valueRef = l2.n_2(
                    0,
                    1,
                    MutableState<Any?>::class.java,
                    isUp as MutableState<Any?>,
                    "value",
                    "getValue()Ljava/lang/Object;"
                )
                val padding = totalDelta as androidx.compose.foundation.layout.PaddingValues
                val defaultPadding = a3_2.a_3
                val drawModifier = modifier.drawWithContent(DrawLambda(15, valueRef, padding))
                val content = selectPane as Function2<Any?, Any?, Any?>
                // The measure policy is built from Alignment.TopStart and true.
                val measurePolicy = e0.q_2.e(Alignment.TopStart, true)
                val composerImpl = composer as z0.o
                val compositeKeyHash = composerImpl.P
                val localMap = composerImpl.n()
                val materialized = l1.a_2.c(composer, drawModifier)
                val factory = k2.i_2.b
                composerImpl.b0()
                if (composerImpl.O) {
                    composerImpl.m(factory)
                } else {
                    composerImpl.k0()
                }
                z0.d_2.Y(composer, measurePolicy, k2.i_2.e)
                z0.d_2.Y(composer, localMap, k2.i_2.d)
                val setKeyHash = k2.i_2.f
                if (composerImpl.O || composerImpl.N() != compositeKeyHash) {
                    w5.c_2.j(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash)
                }
                z0.d_2.Y(composer, materialized, k2.i_2.c)
                // The content is called with flags 0, between the node setup and q(true), just as
                // in kind 10.
                content.invoke(composer, 0)
                composerImpl.q(true)
                return Unit
            }
        }
    }
}
