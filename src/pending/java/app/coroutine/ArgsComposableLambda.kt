/*
 * Holds three captured arguments, a saved changed-flags value and a case number, and when invoked
 * with a Composer calls the composable that the case number picks, passing the arguments in the
 * order that composable expects. The changed argument given to invoke is ignored; every branch
 * derives its flags from the stored changedFlags through ComposeUtils.updateChangedFlags, with the
 * lowest bit set. Fields are held as Any and cast only inside invoke, so a mismatched argument
 * fails with ClassCastException when invoked, not when constructed. The secondary constructors fix
 * the types and case number for cases 7, 0 and 1; every other case needs the public primary
 * constructor.
 */
package app.coroutine

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.callbacks.ActionCallback
import app.compose.ComposeUtils
import app.dimens.Dimens
import app.gate.GateCheck
import app.gate.GateState
import app.interaction.InteractionProvider
import app.lambdas.ComposableLambda
import app.layout.ContentAlignment
import app.layout.ModifierCompanion
import app.lists.ListBuilder
import app.selection.SelectionComposables
import app.sizing.SizeSpec
import app.ui2.UiCallback
import java.util.Arrays
import app.telemetry.RoomTelemetryRepository
import app.telemetry.TelemetryEntry
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function2
import app.state.KeyedEffect
import app.runtime.MutableState

/**
 * Restart lambda that re-invokes one of several composables with its captured arguments;
 * [caseIndex] selects which composable is called.
 */
class ArgsComposableLambda(private val first: Any, private val second: Any, private val third: Any, private val changedFlags: Int, private val caseIndex: Int) : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {
    /**
     * Takes the callback before the entry but stores the entry as first, so case 7 swaps them back
     * when it calls ListBuilder.Build.
     */
    constructor(second: ActionCallback, first: TelemetryEntry, third: ComposableLambda, changedFlags: Int) : this(first, second, third, changedFlags, 7)

    constructor(first: SelectionLambda, second: ActionCallback, third: UiCallback, changedFlags: Int) : this(first, second, third, changedFlags, 0)

    constructor(first: RoomTelemetryRepository, second: ActionCallback, third: UiCallback, changedFlags: Int) : this(first, second, third, changedFlags, 1)

    override fun invoke(composer: Composer?, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        when(this.caseIndex) {
            0 -> {
                val selectionLambda: SelectionLambda = this.first as SelectionLambda
                val callback: ActionCallback = this.second as ActionCallback
                val handler: UiCallback = this.third as UiCallback
                // Sets bit 0 before updating, so a stored value of 0b0110 becomes 0b0111 and only
                // then goes through updateChangedFlags; case 4 runs these two steps in the
                // opposite order.
                val updatedFlags: Int = ComposeUtils.updateChangedFlags(changedFlags or 0b00000000_00000000_00000000_00000001)
                SelectionComposables.SelectionItem(selectionLambda, callback, ModifierCompanion.INSTANCE, handler, composer, updatedFlags)
                return;
            }
            1 -> {
                val updatedFlags: Int = ComposeUtils.updateChangedFlags(changedFlags or 0b00000000_00000000_00000000_00000001)
                TelemetryComposables.TelemetrySection(this.first as RoomTelemetryRepository, this.second as ActionCallback, this.third as UiCallback, composer, updatedFlags)
                return;
            }
            2 -> {
                val updatedFlags: Int = ComposeUtils.updateChangedFlags(changedFlags or 0b00000000_00000000_00000000_00000001)
                ButtonSpacer.Render(this.first as Modifier, this.second as ContentAlignment, this.third as ComposableLambda, composer, updatedFlags)
                return;
            }
            3 -> {
                // The MutableState in first is the receiver, second is passed as the provided
                // value and third as the content.
                val WorkerParametersInstance: MutableState<Any?> = this.first as MutableState<Any?>
                val content: ComposableLambda = this.third as ComposableLambda
                val updatedFlags: Int = ComposeUtils.updateChangedFlags(changedFlags or 0b00000000_00000000_00000000_00000001)
                WorkerParametersInstance.Provide(this.second, content, composer, updatedFlags)
                return;
            }
            4 -> {
                val changed1: ComposableLambda = this.first as ComposableLambda
                // Here the force bit is added after the flags are updated.
                val updatedFlags: Int = ComposeUtils.updateChangedFlags(changedFlags) or 0b00000000_00000000_00000000_00000001
                changed1.invoke(this.second, this.third, composer, updatedFlags)
                return;
            }
            5 -> {
                val interaction: InteractionProvider = this.first as InteractionProvider
                val content1: ComposableLambda = this.third as ComposableLambda
                val updatedFlags: Int = ComposeUtils.updateChangedFlags(changedFlags or 0b00000000_00000000_00000000_00000001)
                interaction.ProvideInteraction(this.second, content1, composer, updatedFlags)
                return;
            }
            6 -> {
                // The third argument is cast straight to a two-argument function type rather than
                // to ComposableLambda.
                GateCheck.Show(this.first as GateState, this.second as Modifier, this.third as Function2<Composer?, Int, Unit>, composer, ComposeUtils.updateChangedFlags(changedFlags or 0b00000000_00000000_00000000_00000001))
                return;
            }
            7 -> {
                ListBuilder.Build(this.second as ActionCallback, this.first as TelemetryEntry, this.third as ComposableLambda, composer, ComposeUtils.updateChangedFlags(changedFlags or 0b00000000_00000000_00000000_00000001))
                return;
            }
            8 -> {
                // Arrays.copyOf with the full length gives Launch a new array holding the same
                // elements, so changes Launch makes to that array leave the captured one as it was
                // for any later invocation.
                val args: Array<Any> = this.second as Array<Any>
                (this.first as KeyedEffect).Launch(Arrays.copyOf(args, args.size), this.third as Function1<Any, Unit>, composer, ComposeUtils.updateChangedFlags(changedFlags or 0b00000000_00000000_00000000_00000001))
            }
            else -> {
                // Reached for every case number outside 0 to 8, including negative ones, since the
                // primary constructor accepts any Int.
                Dimens.Sized(this.first as SizeSpec, this.second as ContentAlignment, this.third as ComposableLambda, composer, ComposeUtils.updateChangedFlags(changedFlags or 0b00000000_00000000_00000000_00000001))
            }
        }
    }
}
