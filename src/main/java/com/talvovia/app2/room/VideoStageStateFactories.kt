@file:JvmName("VideoStageKt")
@file:JvmMultifileClass

package com.talvovia.app2.room

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

// The video stage's remembered states (RoomStaticActionDispatcher variants 13 and 14).

/** The stage tile shown large; -1 = none, the grid as laid out. */
fun newFocusedIndex(): MutableIntState = mutableIntStateOf(-1)

/** The stage layout's seat count (1, 6, 9 or 12, as the layout sheet offers); a room starts with 9. */
fun newStageLayoutState(): MutableIntState = mutableIntStateOf(9)
