package app.state

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.onKeyEvent

import input.FieldValue
import input.OffsetMap

import selection.SelectionCache
import selection.SelectionManager

// [DEF: KeyEventModifierFactory]
/**
 * Строит Modifier обработки клавиш: запоминает KeyHandler и передаёт ссылку на его process.
 */
class KeyEventModifierFactory(
    val aliasState: KeyboardState,
    val selectionManager: SelectionManager,
    val value: FieldValue,
    val editable: Boolean,
    val singleLine: Boolean,
    val offsetMap: OffsetMap,
    val badgeState: StatusBadgeState,
    val onValueChange: Function1<FieldValue, Unit>,
    val imeAction: Int
) : Function3<Modifier, Composer, Int, Modifier> {

    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        // Every path must reach endReplaceGroup. The three remembered slots below are read in a
        // fixed order on each composition, and reordering them would hand one slot's value to
        // another.
        composer.startReplaceGroup(851809892)

        var selectionCache = composer.rememberedValue()
        if (selectionCache === Composer.Empty) {
            selectionCache = SelectionCache()
            composer.updateRememberedValue(selectionCache)
        }
        // Like the SelectionCache, the KeyBindings instance is created once and then reused for
        // the whole life of this group.
        var keyBindings = composer.rememberedValue()
        if (keyBindings === Composer.Empty) {
            keyBindings = KeyBindings()
            composer.updateRememberedValue(keyBindings)
        }

        // A new handler is built on every call, so it always sees the current value, flags and
        // callbacks. Only the cache and bindings carry over.
        val handler = KeyHandler(
            aliasState, selectionManager, value, editable, singleLine, selectionCache as SelectionCache,
            offsetMap, badgeState, keyBindings as KeyBindings, onValueChange, imeAction
        )

        // Ссылка на process пересоздаётся только при смене экземпляра обработчика.
        val handlerChanged = composer.changedInstance(handler)
        // The process reference is stored in a slot and replaced whenever changedInstance reports
        // a different handler instance.
        var processRef = composer.rememberedValue()
        if (handlerChanged || processRef === Composer.Empty) {
            processRef = handler::process
            composer.updateRememberedValue(processRef)
        }
        @Suppress("UNCHECKED_CAST")
        val keyModifier = Modifier.onKeyEvent(processRef as (KeyEvent) -> Boolean)
        composer.endReplaceGroup()
        return keyModifier
    }
}
// [/DEF: KeyEventModifierFactory]
