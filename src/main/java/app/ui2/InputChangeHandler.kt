/*
 * Stores each new text value; modes 0 and 1 then pass the flag and result states to setIntState
 * and setBooleanState, while any other mode resets the flag to false and the result to null, but
 * only when the flag was set.
 */
package app.ui2

import androidx.compose.runtime.MutableState

/** Text-change callback shared by several inputs; [mode] selects which related state is reset. */
class InputChangeHandler(
    val textState: MutableState<String>,
    val flagState: MutableState<Boolean>,
    val resultState: MutableState<Any?>,
    val mode: Int
) : Function1<String, Unit> {

    override fun invoke(newValue: String) {
        when (mode) {
            0 -> {
                textState.value = newValue
                setIntState(0, flagState)
                setBooleanState(resultState, true)
            }
            1 -> {
                textState.value = newValue
                setIntState(0, flagState)
                setBooleanState(resultState, true)
            }
            else -> {
                textState.value = newValue
                // When the flag is already false, the result state is left as it is, so a stale
                // result survives edits made while the flag is off.
                if ((flagState.value as Boolean)) {
                    flagState.value = false
                    resultState.value = null
                }
            }
        }
    }
}
