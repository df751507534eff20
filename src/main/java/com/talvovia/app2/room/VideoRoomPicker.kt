@file:JvmName("VideoRoomKt")
@file:JvmMultifileClass

package com.talvovia.app2.room

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

/**
 * The video room's image picker (RoomSheetAction2 kind 3): remembers which [slot] asked, marks the
 * pick as [pending] and opens the system picker through [launcher] (started from [context]'s
 * activity); with no app to pick from it says so.
 */
fun launchPicker(
    slot: MutableIntState, vm: RoomViewModel, launcher: ManagedActivityResultLauncher<String, *>,
    pending: MutableState<Boolean>, context: Context,
): Any {
    pending.value = true
    runCatching { launcher.launch("image/*") }.onFailure {
        pending.value = false
        slot.intValue = -1
        vm.toast("No app to pick an image from")
    }
    return Unit
}
