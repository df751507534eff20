package com.talvovia.app2.room.v2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

/**
 * Input callback shared by several fields; [index] selects how the new value
 * is cleaned up before it is written to [state].
 */
class RouteHelpers(val index: Int, val state: MutableState<Any?>) : (Any?) -> Any? {

    /**
     * Every branch except 0 returns Unit. A null or wrongly typed argument makes the cast throw,
     * so callers must pass the type their index expects.
     */
    override operator fun invoke(p1: Any?): Any? {
        when (index) {
            // Null passes the cast here and is handed on together with the state.
            0 -> return onIntValueChanged(p1 as Int?, state)
            1 -> state.value = (p1 as String).take(40)
            2 -> state.value = p1 as String
            3 -> state.value = p1 as String
            4 -> state.value = p1 as String
            5 -> state.value = (p1 as String).take(40)
            6 -> state.value = (p1 as String).take(200)
            7 -> state.value = (p1 as String).take(40)
            // Digits only, at most 9
            8 -> state.value = (p1 as String).filter { it.isDigit() }.take(9)
            // Digits only, at most 6
            9 -> state.value = (p1 as String).filter { it.isDigit() }.take(6)
            10 -> state.value = p1 as String
            11 -> state.value = p1 as String
            12 -> state.value = p1 as String
            13 -> state.value = p1 as String
            14 -> state.value = p1 as String
            15 -> {
                val fs = p1 as FocusState
                // Only a true result is written. This branch never sets the state back to false.
                if (fs.isFocused) {
                    state.value = true
                }
            }
            16 -> state.value = p1 as Boolean
            // uppercase() ignores the device locale, so the same input gives the same result on
            // every device.
            17 -> state.value = (p1 as String).uppercase()
            18 -> state.value = p1 as String
            // Letters, digits and '-' only, at most 24
            19 -> state.value = (p1 as String).filter { it.isLetterOrDigit() || it == '-' }.take(24)
            20 -> state.value = p1 as String
            21 -> state.value = p1 as String
            22 -> state.value = p1 as String
            23 -> state.value = (p1 as String).uppercase()
            24 -> state.value = (p1 as String).take(40)
            25 -> state.value = p1 as String
            26 -> state.value = p1 as String
            27 -> state.value = p1 as String
            28 -> state.value = p1 as String
            else -> state.value = (p1 as String).take(80)
        }
        return Unit
    }
}

/** Index 0 of [RouteHelpers]: a number field's new value (null when cleared) goes into [state] as it is. */
fun onIntValueChanged(value: Int?, state: MutableState<Any?>): Any {
    state.value = value
    return Unit
}
