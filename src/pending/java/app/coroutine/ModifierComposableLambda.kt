/*
 * Captures four arguments, one of them in the slot called modifier, which is typed Any because it
 * holds a Modifier, a ComposeCallback or a ButtonOptions depending on the case, and on invocation
 * routes them to one of five composables. The private primary constructor leaves the five
 * secondary constructors as the only entry points, each fixing caseIndex at a value from 0 to 4,
 * so the else branch only ever handles 4. As in ArgsComposableLambda, the changed argument is
 * ignored and the stored flags get their lowest bit set before ComposeUtils.updateChangedFlags.
 */
package app.coroutine

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.callbacks.ActionCallback
import app.compose.ComposeUtils
import app.lambdas.ComposableLambda
import app.options.ButtonOptions
import app.selection.SelectionComposables
import app.telemetry.TelemetryEntry
import app.ui2.UiCallback
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function2
import app.telemetry.RoomTelemetryRepository
import app.components.ButtonComposables
import app.components.EntryComposables
import app.components.QuestionEntry

/**
 * Restart lambda for composables that take a modifier-position argument;
 * [caseIndex] selects which composable is called.
 */
class ModifierComposableLambda private constructor(private val first: Any, private val second: Any, private val modifier: Any, private val third: Any, private val changedFlags: Int, private val caseIndex: Int) : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {
    constructor(first: SelectionLambda, second: ActionCallback, modifier: Modifier, third: UiCallback, changedFlags: Int) : this(first, second, modifier, third, changedFlags, 0)

    constructor(first: RoomTelemetryRepository, second: ActionCallback, modifier: ComposeCallback, third: UiCallback, changedFlags: Int) : this(first, second, modifier, third, changedFlags, 1)

    /**
     * All three function arguments are stored untyped; case 2 casts each to Function1<Any?, Any?>
     * and passes the modifier second.
     */
    constructor(first: Function1<*, Unit>, modifier: Modifier, second: Function1<*, Unit>, third: Function1<*, Unit>, changedFlags: Int) : this(first, second, modifier, third, changedFlags, 2)

    /**
     * The constructors for cases 3 and 4 take the callback first; invoke keeps that order by
     * passing second before first.
     */
    constructor(second: ActionCallback, modifier: Modifier, first: TelemetryEntry, third: ComposableLambda, changedFlags: Int) : this(first, second, modifier, third, changedFlags, 3)

    constructor(second: ActionCallback, first:QuestionEntry, modifier: ButtonOptions, third: ComposableLambda, changedFlags: Int) : this(first, second, modifier, third, changedFlags, 4)

    override fun invoke(composer: Composer?, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        when(caseIndex) {
            0 -> {
                SelectionComposables.SelectionItem(first as SelectionLambda, second as ActionCallback, modifier as Modifier, third as UiCallback, composer, ComposeUtils.updateChangedFlags(changedFlags or 1))
                return
            }
            1 -> {
                TelemetryComposables.TelemetryScreen(first as RoomTelemetryRepository, second as ActionCallback, modifier as ComposeCallback, third as UiCallback, composer, ComposeUtils.updateChangedFlags(changedFlags or 1))
                return
            }
            2 -> {
                androidx.compose.ui.viewinterop.a_2.b(first as Function1<Any?, Any?>, modifier as Modifier, second as Function1<Any?, Any?>, third as Function1<Any?, Any?>, composer, ComposeUtils.updateChangedFlags(changedFlags or 1))
                return
            }
            3 -> {
                EntryComposables.EntryCard(second as ActionCallback, modifier as Modifier, first as TelemetryEntry, third as ComposableLambda, composer, ComposeUtils.updateChangedFlags(changedFlags or 1))
                return
            }
            else -> {
                // Here modifier is cast to ButtonOptions, not Modifier, matching the case 4
                // constructor.
                ButtonComposables.QuestionButton(second as ActionCallback, first as QuestionEntry, modifier as ButtonOptions, third as ComposableLambda, composer, ComposeUtils.updateChangedFlags(changedFlags or 1))
                return
            }
        }
    }
}
