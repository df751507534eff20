@file:JvmName("RoomToolsGridKt")
@file:JvmMultifileClass

package com.talvovia.app2.room

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates

// The Tools grid's measured size (RoomStateCallback variants 1 and 2): the grid's layout callback
// keeps its width and height in pixels, so the tiles and the sheet can be sized from them.

/** Stores the grid's measured width in pixels. */
fun storeGridWidth(state: MutableState<Int>, coords: LayoutCoordinates): Any {
    state.value = coords.size.width
    return Unit
}

/** Stores the grid's measured height in pixels. */
fun storeGridHeight(state: MutableState<Int>, coords: LayoutCoordinates): Any {
    state.value = coords.size.height
    return Unit
}
