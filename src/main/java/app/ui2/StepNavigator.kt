/*
 * Handles a back action for multi-step forms: depending on mode it moves stepState one step
 * earlier and clears codeState, or calls fallback when there is no earlier step.
 */
package app.ui2

import androidx.compose.runtime.MutableState

class StepNavigator(val fallback: () -> Unit, val stepState: MutableState<String?>, val codeState: MutableState<Any?>, val mode: Int) : kotlin.jvm.functions.Function0<Unit> {

    override fun invoke() {
        // Modes 1 and 2 behave the same, stepping from code back to form; any other mode walks
        // password to code to email, and every other step value, null included, goes to fallback.
        when (mode) {
            1 -> {
                if (stepState.value == "code") {
                    stepState.value = "form"
                    codeState.value = null
                } else {
                    fallback()
                }
            }

            2 -> {
                if (stepState.value != "code") {
                    fallback()
                } else {
                    stepState.value = "form"
                    codeState.value = null
                }
            }

            else -> {
                when (stepState.value) {
                    "code" -> {
                        stepState.value = "email"
                        codeState.value = null
                    }

                    "password" -> {
                        stepState.value = "code"
                        codeState.value = null
                    }

                    else -> fallback()
                }
            }
        }
    }

}
