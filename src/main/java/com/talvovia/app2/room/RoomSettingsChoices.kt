@file:JvmName("RoomToolsGridKt")
@file:JvmMultifileClass

package com.talvovia.app2.room

import androidx.compose.runtime.MutableState

// The room settings form's option chips (SourceAction kinds 1 and 2): each chip captures its value
// and the form's state holder.

/** A tap on an option chip: the form keeps [value]. */
fun selectValue(value: Int, source: MutableState<Int>): Any {
    source.value = value
    return Unit
}

/** A second tap on the chosen chip: the choice is cleared (0, none), other values stay. */
fun clearValue(value: Int, source: MutableState<Int>): Any {
    if (source.value == value) source.value = 0
    return Unit
}
