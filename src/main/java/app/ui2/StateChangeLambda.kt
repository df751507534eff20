package app.ui2

import androidx.compose.runtime.MutableState

/** A text field's change (SlotContentLambda body 9, kind 10: the card code): [state] takes the new text. */
class StateChangeLambda(
    private val kind: Int,
    private val state: MutableState<*>,
) : Function1<String, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(text: String) {
        (state as MutableState<String>).value = text
    }
}
