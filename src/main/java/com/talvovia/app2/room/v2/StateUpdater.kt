package com.talvovia.app2.room.v2

import androidx.compose.runtime.MutableState

/**
 * The setter handed to text fields as onValueChange (stores what it is called with in [state]) and
 * to dialogs as onDismiss (called with nothing: lowers the flag in [state]). [index] only tells
 * apart the places that build it.
 */
@Suppress("UNCHECKED_CAST")
class StateUpdater(private val index: Int, private val state: MutableState<*>) : (Any?) -> Unit, () -> Unit {
    override fun invoke(value: Any?) {
        (state as MutableState<Any?>).value = value
    }

    override fun invoke() {
        (state as MutableState<Any?>).value = false
    }
}
