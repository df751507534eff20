/*
 * Loads gifts through the view model only while showGifts is true.
 */
package com.talvovia.app2.room

import androidx.compose.runtime.MutableState

internal suspend fun LoadGiftsEffect(vm: RoomViewModel, showGifts: MutableState<Boolean>) {
    if (showGifts.value) vm.loadGifts()
}
