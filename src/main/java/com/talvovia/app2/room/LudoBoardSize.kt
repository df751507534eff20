@file:JvmName("LudoKt")
@file:JvmMultifileClass

package com.talvovia.app2.room

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

/**
 * The Ludo board's onSizeChanged (RoomStateCallback variant 0): the board side in pixels ([size]'s
 * width: the board is square) goes into [state], from which the cell size is worked out.
 */
fun storeBoardSize(state: MutableState<Int>, size: Any): Any {
    state.value = (size as IntSize).width
    return Unit
}
