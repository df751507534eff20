/*
 * Builds the key-event modifier of a text field during composition. Each call rebuilds a
 * TextFieldKeyInput from the current value and callbacks, while the selection helper and the
 * dead-key combiner are remembered once and reused. The handler's process method is wrapped in a
 * remembered lambda and attached with onKeyEvent. The file-level suppressions allow use of Compose
 * foundation types that are not public.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package app.state

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.onKeyEvent

import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.UndoManager
import androidx.compose.foundation.text.DeadKeyCombiner
import androidx.compose.foundation.text.TextFieldKeyInput

import androidx.compose.foundation.text.selection.TextPreparedSelectionState
import androidx.compose.foundation.text.selection.TextFieldSelectionManager

// [DEF: KeyEventModifierFactory]
/**
 * Строит Modifier обработки клавиш: запоминает KeyHandler и передаёт ссылку на его process.
 */
class KeyEventModifierFactory(
    val aliasState: LegacyTextFieldState,
    val selectionManager: TextFieldSelectionManager,
    val value: TextFieldValue,
    val editable: Boolean,
    val singleLine: Boolean,
    val offsetMap: OffsetMapping,
    val badgeState: UndoManager,
    val onValueChange: Function1<TextFieldValue, Unit>,
    val imeAction: ImeAction
) : Function3<Modifier, Composer, Int, Modifier> {

    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        // Remembered values are read by position within this group, so the order must stay the
        // same on every call: selection helper, key combiner, handler check, then lambda.
        composer.startReplaceGroup(851809892)

        var selectionCache = composer.rememberedValue()
        if (selectionCache === Composer.Empty) {
            selectionCache = TextPreparedSelectionState()
            composer.updateRememberedValue(selectionCache)
        }
        var keyBindings = composer.rememberedValue()
        if (keyBindings === Composer.Empty) {
            keyBindings = DeadKeyCombiner()
            composer.updateRememberedValue(keyBindings)
        }

        // Built anew on each call, so key handling sees the latest value, flags and onValueChange.
        val handler = TextFieldKeyInput(
            aliasState, selectionManager, value, editable, singleLine, selectionCache as TextPreparedSelectionState,
            offsetMap, badgeState, keyBindings as DeadKeyCombiner, onValueChange = onValueChange, imeAction = imeAction
        )

        // Ссылка на process пересоздаётся только при смене экземпляра обработчика.
        val handlerChanged = composer.changedInstance(handler)
        var processRef = composer.rememberedValue()
        // changedInstance compares by identity and stores the handler in its own slot of this
        // group.
        if (handlerChanged || processRef === Composer.Empty) {
            // The lambda captures this handler, so events reach the handler of the composition
            // that stored it.
            processRef = { event: KeyEvent -> handler.process(event) }
            composer.updateRememberedValue(processRef)
        }
        @Suppress("UNCHECKED_CAST")
        val keyModifier = Modifier.onKeyEvent(processRef as (KeyEvent) -> Boolean)
        composer.endReplaceGroup()
        return keyModifier
    }
}
// [/DEF: KeyEventModifierFactory]
