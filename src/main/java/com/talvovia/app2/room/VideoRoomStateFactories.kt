@file:JvmName("VideoRoomKt")
@file:JvmMultifileClass

package com.talvovia.app2.room

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** Whether the video room's filter sheet is open (VideoRoomBody's filterOpen); closed at first (RoomStaticActionDispatcher variant 12). */
fun newFilterState(): MutableState<Boolean> = mutableStateOf(false)
