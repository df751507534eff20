/*
 * Sends the room settings form to the server in one updateRoom call. On success it refreshes the
 * room, and on any outcome it clears the busy flag.
 */
package com.talvovia.app2.room

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.talvovia.app2.data.RoomInfo
import app.api.ApiClient

suspend fun saveRoomSettings(
    room: RoomInfo,
    name: MutableState<String>,
    topic: MutableState<String>,
    cat: MutableState<String>,
    type: MutableState<String>,
    goal: MutableState<String>,
    mic: MutableIntState,
    layout: MutableIntState,
    free: MutableState<Boolean>,
    vm: RoomViewModel,
    onDismiss: () -> Unit,
    busy: MutableState<Boolean>,
) {
    // Goal text that is not a whole number, such as "" or "12a", is sent as 0. The free flag is
    // sent as 1 or 0.
    val r = ApiClient.updateRoom(
        room.id,
        "name" to name.value,
        "topic" to topic.value,
        "category" to cat.value,
        "type" to type.value,
        "gift_goal_qp" to (goal.value.toIntOrNull() ?: 0),
        "mic_seats" to mic.intValue,
        "seat_layout" to layout.intValue,
        "free_seat" to if (free.value) 1 else 0,
    )
    // Busy is cleared on both paths so the form can be used again. Only an ok reply re-enters the
    // room and dismisses the sheet; a refused save shows the server's error instead.
    r.onSuccess {
        busy.value = false
        if (it.ok) {
            vm.toast("Room updated")
            vm.reenter()
            onDismiss()
        } else {
            vm.toast(it.error ?: "Not saved")
        }
    }.onFailure {
        busy.value = false
        vm.toast(it.message ?: "")
    }
}
