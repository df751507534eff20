/*
 * Holds three loosely typed arguments plus a typed modifier, enabled flag and content lambda, and
 * on invocation calls SelectionComposables.SelectionPanel or PanelComposables.Panel with them,
 * setting the lowest bit of the stored changed flags before ComposeUtils.updateChangedFlags.
 * Because the primary constructor is private, the two secondary constructors are the only way to
 * build one, so caseIndex is always 0 or 1.
 */
package app.coroutine

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.callbacks.ActionCallback
import app.compose.ComposeUtils
import app.input.InputSource
import app.lambdas.ComposableLambda
import app.selection.SelectionComposables
import app.ui2.UiCallback
import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function2
import app.components.PanelComposables
import app.components.PanelStyle

/**
 * Restart lambda for composables that take a modifier, an enabled flag and content;
 * [caseIndex] selects which composable is called.
 */
class BooleanComposableLambda private constructor(private val first: Any, private val second: Any, private val third:Any, private val modifier:Modifier, private val enabled: Boolean, private val content: ComposableLambda, private val changedFlags:Int, private val caseIndex: Int) : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {
    constructor(first: SelectionLambda, second: ActionCallback, third: UiCallback, modifier: Modifier, enabled: Boolean, content: ComposableLambda, changedFlags: Int) : this(first, second, third, modifier, enabled, content, changedFlags, 0)

    /**
     * Arguments arrive in Panel's own order and are mapped onto first, second and third, so the
     * else branch must cast them back to PanelStyle, InputSource and ComposableLambda.
     */
    constructor(modifier: Modifier, first: PanelStyle, enabled: Boolean, second: InputSource, content: ComposableLambda, third: ComposableLambda, changedFlags: Int) : this(first, second, third, modifier, enabled, content, changedFlags, 1)

    override fun invoke(composer: Composer?, changed: Int) {
        when(caseIndex) {
            0 -> {
                SelectionComposables.SelectionPanel(first as SelectionLambda, second as ActionCallback, third as UiCallback, modifier, enabled, content, composer, ComposeUtils.updateChangedFlags(changedFlags or 1))
                return
            }
            else -> {
                PanelComposables.Panel(modifier, first as PanelStyle, enabled, second as InputSource, content, third as ComposableLambda, composer, ComposeUtils.updateChangedFlags(changedFlags or 1))
                return
            }
        }
    }
}
