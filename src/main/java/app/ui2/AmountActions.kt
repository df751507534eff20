package app.ui2

import androidx.compose.runtime.MutableState

/**
 * onValueChange of a text field that writes into [state]; [kind] 22 is an amount field (the
 * exchange card's Citrine): only digits are kept, e.g. "1,000" becomes "1000".
 */
class StateInputHandler(private val kind: Int, private val state: MutableState<String>) : (String) -> Unit {
    override fun invoke(text: String) {
        state.value = if (kind == 22) text.filter(Char::isDigit) else text
    }
}
