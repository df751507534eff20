@file:JvmName("RoomToolsKt")
@file:JvmMultifileClass

package com.talvovia.app2.room

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates

/** The Tools sheet's layout callback (RoomStateCallback variant 3): its measured height in pixels. */
fun storeToolsHeight(state: MutableState<Int>, coords: LayoutCoordinates): Any {
    state.value = coords.size.height
    return Unit
}
