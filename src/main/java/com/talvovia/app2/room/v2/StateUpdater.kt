package com.talvovia.app2.room.v2

import androidx.compose.runtime.MutableState

/**
 * The value setter handed to text fields and dialogs as onValueChange / onDismiss: stores what it
 * is called with in [state]. [index] only tells apart the places that build it.
 */
class StateUpdater(private val index: Int, private val state: MutableState<*>) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        (state as MutableState<Any?>).value = value
    }
}
