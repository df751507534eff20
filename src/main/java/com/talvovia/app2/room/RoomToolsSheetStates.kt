@file:JvmName("RoomToolsKt")
@file:JvmMultifileClass

package com.talvovia.app2.room

import androidx.compose.runtime.MutableState

// The sheets' one-state actions (RoomSourceThunk): each flips or sets the sheet state it is given.

/** The More sheet's toggle (RoomSourceThunk 0): shows [state]'s panel when hidden, hides it when shown. */
fun moreSheetToggle(state: MutableState<Boolean>): Any {
    state.value = !state.value
    return Unit
}

/** Opens the exit sheet (RoomSourceThunk 1: the room's close button and back). */
fun exitSheet(state: MutableState<Boolean>): Any {
    state.value = true
    return Unit
}

/** Closes the Tools sheet's panel held in [state] (RoomSourceThunk 2). */
fun toolsSheet2(state: MutableState<Boolean>): Any {
    state.value = false
    return Unit
}

/** Opens the Tools sheet's panel held in [state] (RoomSourceThunk 3). */
fun toolsSheet(state: MutableState<Boolean>): Any {
    state.value = true
    return Unit
}
