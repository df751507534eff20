@file:JvmName("RoomToolsKt")
@file:JvmMultifileClass

package com.talvovia.app2.room

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

// The room tools sheets' remembered states (RoomStaticActionDispatcher variants 8 to 11).

/** The tools sheet's page; it opens on "main" (as RoomUi.toolsPage). */
fun newToolsTabState(): MutableState<String> = mutableStateOf("main")

/** The user ids picked in a sheet's list (invite friends, audience); none at first. */
fun newSelectionState(): MutableState<Set<Int>> = mutableStateOf(emptySet())

/** A sheet's search text; empty at first. */
fun newSearchQuery(): MutableState<String> = mutableStateOf("")

/** Whether a sheet's folded section is expanded; folded at first. */
fun newExpandedState(): MutableState<Boolean> = mutableStateOf(false)
