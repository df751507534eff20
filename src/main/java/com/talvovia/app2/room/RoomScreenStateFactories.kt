@file:JvmName("RoomScreenKt")
@file:JvmMultifileClass

package com.talvovia.app2.room

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf

// The room screen's remembered states, made fresh on each call (RoomStaticActionDispatcher
// variants 0, 1, 5, 6 and 7: the factories the screen's `remember { }` runs once).

/** A yes/no flag of the screen (a confirmation asked, a panel shown), starting off. */
fun newFlagState(): MutableState<Boolean> = mutableStateOf(false)

/** A counter of the screen (taps, a countdown), starting at 0. */
fun newCounterState(): MutableIntState = mutableIntStateOf(0)

/** Which of the room's bottom sheets is open ("gift", "topic", "fluent", "world" ...); none at first. */
fun newSheetState(): MutableState<String?> = mutableStateOf(null)

/** Whether a dialog of the screen is shown; hidden at first. */
fun newDialogState(): MutableState<Boolean> = mutableStateOf(false)

/** Whether a drop-down menu of the screen is expanded; closed at first. */
fun newMenuState(): MutableState<Boolean> = mutableStateOf(false)
