/*
 * Works as a one-argument callback that replaces the held value with a cleaned form of each new
 * input. The integer given at construction picks one fixed rule for the whole life of the
 * instance. Most rules cast the argument to String, so any other type throws ClassCastException.
 * Rule 2 expects a Boolean instead.
 */
package app.ui2

import androidx.compose.runtime.MutableState

/** Text-field change handler: filters and length-limits the input according to [kind]
 *  before storing it in [state]. */
internal class InputSanitizer(
    private val kind: Int,
    private val state: MutableState<Any?>,
) : (Any?) -> Unit {
    override operator fun invoke(value: Any?) {
        when (kind) {
            // Only digits are kept, then the first 7 of them, so "12a34-5678" becomes "1234567".
            0 -> state.value = (value as String).filter { it.isDigit() }.take(7)
            1 -> state.value = (value as String).filter { it.isLetterOrDigit() }.take(35).uppercase()
            2 -> state.value = value as Boolean
            3 -> state.value = (value as String).trim()
            4 -> state.value = value as String
            5 -> state.value = (value as String).filter { it.isLetterOrDigit() || it == '_' || it == '.' }.take(30)
            6 -> state.value = (value as String).trim()
            7 -> state.value = value as String
            8 -> state.value = value as String
            // Uppercases the text before cutting it to 16 characters, and no character is filtered
            // out.
            9 -> state.value = (value as String).uppercase().take(16)
            10 -> state.value = (value as String).trim()
            11 -> state.value = value as String
            12 -> state.value = (value as String).filter { it.isLetterOrDigit() }.take(12)
            // Appends to the current text, keeping at most 1000 characters.
            13 -> state.value = ((state.value as String) + (value as String)).take(1000)
            14 -> state.value = (value as String).take(1000)
            15 -> state.value = value as String
            16 -> state.value = value as String
            17 -> state.value = value as String
            // Newlines become spaces.
            18 -> state.value = (value as String).replace("\n", " ")
            19 -> state.value = value as String
            20 -> state.value = value as String
            // Unlike the other filtering rules, this one has no length cap: "John.Doe!" becomes
            // "john.doe".
            21 -> state.value = (value as String).lowercase().filter { it.isLetterOrDigit() || it == '.' || it == '_' }
            else -> state.value = (value as String).filter { it.isDigit() }.take(12)
        }
    }
}
